/*
 * Moves the selected day to today when the date has rolled over, but only while the lifecycle is
 * resumed. The new date is stored, then sent on as a DaySelected action.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.calendar.action.CalendarAction
import app.settings.sections.SectionsReceiverLambda
import time.TimeService
import java.time.LocalDate

private class AutoChangeSelectedDayCoroutine(
	private val lifecycleOwner: LifecycleOwner,
	private val timeService: TimeService,
	private val onDayChanged: SectionsReceiverLambda,
	private val selectedDateState: MutableState<LocalDate>,
) {
	operator fun invoke() { // Track when the day has changed
		// A call in any other lifecycle state does nothing, so a paused screen keeps its old
		// selection.
		val isResumed = lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED

		if (isResumed) {
			val newDate = timeService.today()

			if (newDate != selectedDateState.value) {
				selectedDateState.value = newDate

				val action = CalendarAction.DaySelected(newDate)
				onDayChanged(action)
			}
		}
	}
}
