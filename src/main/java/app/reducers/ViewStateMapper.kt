/*
 * Projects the timer state onto the user rating view state; StateUpdater writes the same three
 * values back.
 */
package app.reducers

import app.rating.UserRatingState
import timer.TimerState

class ViewStateMapper : (TimerState) -> UserRatingState {
    override fun invoke(state: TimerState) = UserRatingState(
        state.ratingViewDisplayState,
        state.ratingInfo.shouldAskForRating,
        state.backStack)
}
