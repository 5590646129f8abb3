/*
 * Wraps the rating sender into a callback that sends NegativeCallToActionTapped.
 */
package app.bottomsheet

import app.rating.RatingAction

internal fun action(sendUserRatingAction: (RatingAction) -> Unit): () -> Unit =
    { sendUserRatingAction(RatingAction.NegativeCallToActionTapped) }
