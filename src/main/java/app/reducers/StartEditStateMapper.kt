/*
 * Derives the editor state from the timer state through EditorState.fromTimerState.
 */
package app.reducers

import app.timeentry.EditorState
import app.timer2.TimerState

class StartEditStateMapper : (TimerState) -> EditorState {

    override fun invoke(state: TimerState): EditorState = EditorState.fromTimerState(state)
}
