/*
 * Builds a date-picker callback that ignores its Boolean argument and sends a DatePicked report
 * event with the day's date-time.
 */
package app.autocomplete

import app.reports2.CustomDateRangePickerDay
import app.reports2.ReportEvent

internal fun reportDayHandler(sendReportsAction: (ReportEvent) -> Unit, day: CustomDateRangePickerDay): (Boolean) -> Unit =
    { _: Boolean -> sendReportsAction(ReportEvent.DatePicked(day.dateTime)) }
