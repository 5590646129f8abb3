/*
 * Derives the suggestions feature state from the timer state through
 * SuggestionsState.fromTimerState.
 */
package app.reducers

import app.timer2.TimerState
import suggestions.SuggestionsState

class SuggestionsStateMapper : (TimerState) -> SuggestionsState {

    override fun invoke(state: TimerState): SuggestionsState =
        SuggestionsState.fromTimerState(state)
}
