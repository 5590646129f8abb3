/*
 * Builds the rating dialog state from the timer state, taking fromTimer from the builder's
 * shouldAskForRating flag.
 */
package app.reducers

import app.rating.UserRatingState
import app.timer2.TimerState

class RatingStateMapper : (TimerState) -> UserRatingState {

    override fun invoke(state: TimerState): UserRatingState =
        UserRatingState(
            showRatingDialog = state.ratingViewDisplayState,
            fromTimer = state.builder.shouldAskForRating,
            backStack = state.backStack
        )
}
