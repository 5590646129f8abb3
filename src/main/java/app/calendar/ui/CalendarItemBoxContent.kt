/*
 * Chooses what a calendar item's box shows from the width its BoxWithConstraints offers: a title
 * alone, then a title plus icon row, then the full time-entry layout as the width crosses each
 * threshold. The instance is itself the box's content lambda, so invoke runs in that scope. A
 * running time entry also gets DayColumnItem after the width-based content.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.calendar.ColumnLayoutItem
import app.calendar.getTitle
import app.timeentry2.UserPreferences
import java.time.LocalDate

class CalendarItemBoxContent(
    private val calendarItem: ColumnLayoutItem,
    private val shortThreshold: Float,
    private val compactThreshold: Float,
    private val expandedThreshold: Float,
    private val userPreferences: UserPreferences,
    private val referenceDate: LocalDate
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        val constraintsMaxWidth = scope.maxWidth.value
        val itemHasTitle = !calendarItem.getTitle().isNullOrBlank()
        // Branches are tested in order over inclusive ranges. With thresholds 40, 80 and 120, a
        // width of 80 shows the title band, 120 shows the column band, 130 shows the time-entry
        // layout and 30 shows nothing.
        when (constraintsMaxWidth) {
            in shortThreshold..compactThreshold -> {
                if (itemHasTitle) ItemTitle(calendarItem) else ItemIconAndTitle(calendarItem)
            }

            in compactThreshold..expandedThreshold -> {
                Column {
                    if (itemHasTitle) ItemTitle(calendarItem)
                    ItemIconAndTitle(calendarItem)
                }
            }

            else -> {
                // The else branch also catches widths below shortThreshold, and this check leaves
                // those boxes empty.
                if (constraintsMaxWidth >= expandedThreshold) {
                    TimeEntryLayout(
                        requiresBasicBlock = itemHasTitle,
                        calendarItem = calendarItem,
                        userPreferences = userPreferences
                    )
                }
            }
        }
        if (calendarItem is ColumnLayoutItem.SelectableItem && calendarItem is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem) {
            if (calendarItem.selectedItem.timeEntry.isRunning) {
                DayColumnItem(calendarItem, referenceDate)
            }
        }
    }
}
