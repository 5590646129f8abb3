/*
 * Runs on each timer tick. It stores the current time of day, then rebuilds the items through the
 * view state's selector. The rebuild happens only when the captured items hold a running entry, so
 * idle ticks only move the clock.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.calendar.isRunning
import calendar.slide.CalendarSlideViewState
import viewmodel.ItemsViewModel
import time.TimeService
import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.TimerTask

private class RunningDurationTimerTask(
	private val timeService: TimeService,
	private val itemsViewModel: ItemsViewModel,
	private val updateItemsViewModel: (ItemsViewModel) -> Unit,
	private val time: OffsetDateTime?,
	private val updatedTime: MutableState<LocalTime>,
	private val viewState: State<CalendarSlideViewState>,
) : (TimerTask) -> Unit {
	override fun invoke(timerTask: TimerTask) {
		updatedTime.value = timeService.nowDateTime().toLocalTime()

		val runningItem = itemsViewModel.runningItem

		if (runningItem != null && isRunning(runningItem)) {
			// time must be non-null whenever an item is running, since both refresh paths assert
			// it.
			updateItemsViewModel(viewState.value.itemsSelector(time!!))
		} else {
			val updateItems =
				itemsViewModel.items.any(::isRunning)

			if (updateItems) {
				updateItemsViewModel(viewState.value.itemsSelector(time!!))
			}
		}
	}
}
