/*
 * Immutable snapshot for rendering a calendar slide; itemsSelector maps an offset date-time to its
 * calendar items when called.
 */
package calendar.slide

import app.timeentry2.UserPreferences
import calendar.items.CalendarItems
import java.time.LocalDate
import java.time.OffsetDateTime

data class CalendarSlideViewState(
    val selectedDate: LocalDate,
    val userPreferences: UserPreferences,
    val itemsSelector: (OffsetDateTime)->CalendarItems,
    val storeDispatchers: ViewStateSink
)
