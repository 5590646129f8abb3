/*
 * Turns each date it receives into a DaySelected action and passes it to the receiver lambda.
 */
package app.calendar.ui

import app.calendar.action.CalendarAction
import app.settings.sections.SectionsReceiverLambda
import java.time.LocalDate

private class DayChangeListener(
    private val callback: SectionsReceiverLambda,
) : (LocalDate) -> Unit {
    override fun invoke(newDate: LocalDate) {
        val action = CalendarAction.DaySelected(newDate)
        callback(action)
    }
}
