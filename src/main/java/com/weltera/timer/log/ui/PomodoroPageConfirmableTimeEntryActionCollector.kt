/*
 * Forwards each PomodoroState's confirmableTimeEntryAction, possibly null, to the wrapped
 * collector, so a flow of states can be collected as a flow of that one field.
 */
package com.weltera.timer.log.ui

import app.timeentry3.ConfirmationState
import com.weltera.timer.pomodoro.domain.PomodoroState
import kotlinx.coroutines.flow.FlowCollector

class PomodoroPageConfirmableTimeEntryActionCollector(
        private val collector: FlowCollector<ConfirmationState?>
) : FlowCollector<PomodoroState> {
    override suspend fun emit(value: PomodoroState) =
            collector.emit(value.confirmableTimeEntryAction)
}
