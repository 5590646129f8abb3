package com.weltera.timer.log.ui

import com.weltera.common.feature.timeentry.ConfirmableTimeEntryAction
import com.weltera.timer.pomodoro.domain.PomodoroState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the state's confirmable time entry action, null when absent, so the receiver sees only
 * that field.
 */
class PomodoroPageConfirmableTimeEntryActionCollector(
        private val collector: FlowCollector<ConfirmableTimeEntryAction?>
) : FlowCollector<PomodoroState> {
    override suspend fun emit(value: PomodoroState) =
            collector.emit(value.confirmableTimeEntryAction)
}
