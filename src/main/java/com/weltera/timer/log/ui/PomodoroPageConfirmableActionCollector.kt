/*
 * Adapts a collector of PomodoroState into one that forwards only each state's confirmableAction,
 * null included, and suspends until the downstream emit returns; no deduplication happens.
 */
package com.weltera.timer.log.ui

import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.pomodoro.domain.PomodoroState.ConfirmableAction
import kotlinx.coroutines.flow.FlowCollector

class PomodoroPageConfirmableActionCollector(
    private val collector: FlowCollector<ConfirmableAction?>
) : FlowCollector<PomodoroState> {
    override suspend fun emit(value: PomodoroState) =
        collector.emit(value.confirmableAction)
}
