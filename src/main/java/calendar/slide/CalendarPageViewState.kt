/*
 * Immutable value bundling a page's reference date-time, an optional pending confirmation, the
 * selected date, an optional page index and a menu-open flag.
 */
package calendar.slide

import app.timeentry3.ConfirmationState
import java.time.LocalDate
import java.time.OffsetDateTime

data class CalendarPageViewState(
    val rootPageDateReference: OffsetDateTime,
    val confirmableAction: ConfirmationState?,
    val selectedDate: LocalDate,
    val selectedPage: Int?,
    val isContextualMenuOpen: Boolean
)
