/*
 * Merges a user rating state, when present, back into the timer state.
 */
package app.reducers

import app.rating.UserRatingState
import timer.TimerState

class StateUpdater : (TimerState, UserRatingState?) -> TimerState {
    override fun invoke(state: TimerState, viewState: UserRatingState?): TimerState =
        viewState?.let {
            state.copy(
                backStack = it.backStack,
                ratingViewDisplayState = it.ratingViewDisplayState,
                ratingInfo = state.ratingInfo.copy(
                    shouldAskForRating = it.shouldAskForRating)
            )
        }
            ?: state
}
