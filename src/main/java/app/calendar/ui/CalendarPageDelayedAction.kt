/*
 * Waits 300 ms, then sends ViewAppeared; cancelling during the wait means the action is never
 * sent.
 */
package app.calendar.ui

import app.calendar.action.CalendarAction
import app.settings.sections.SectionsReceiverLambda
import kotlinx.coroutines.delay

private class CalendarPageDelayedAction(
	private val onAction: SectionsReceiverLambda,
) {
	suspend operator fun invoke() {
		delay(300)

		onAction(CalendarAction.ViewAppeared)
	}
}
