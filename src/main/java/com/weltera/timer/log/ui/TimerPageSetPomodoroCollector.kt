/*
 * Turns each emitted page index into a SetPomodoroPageSelected action on the time entries log
 * store.
 */
package com.weltera.timer.log.ui

import com.weltera.timer.log.domain.TimeEntriesLogAction
import kotlinx.coroutines.flow.FlowCollector

class TimerPageSetPomodoroCollector(
    private val timerStore: TimeEntriesLogStoreViewModel,
) : FlowCollector<Int> {
    // Page 1 is the pomodoro page.
    override suspend fun emit(value: Int) = timerStore.run {
        // Only index 1 marks the pomodoro page as selected; indices 0 and 2 both dispatch
        // isSelected = false.
        dispatch(
            TimeEntriesLogAction.SetPomodoroPageSelected(
                isSelected = value == 1,
            )
        )
    }
}
