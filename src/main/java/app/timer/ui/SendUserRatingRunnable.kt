/*
 * Sends PositiveImpressionTapped through the captured rating dispatcher each time it is invoked.
 */
package app.timer.ui

import app.rating.RatingAction

class SendUserRatingRunnable(val sendUserRatingAction: UserRatingActionDispatcher) : Function0<Unit> {
    override fun invoke() {
        sendUserRatingAction(RatingAction.PositiveImpressionTapped)
    }
}
