package app.calendar.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import app.calendar.ColumnLayoutItem
import app.calendar.drag.DragIntent
import app.timeentry2.UserPreferences
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Composable content that renders the calendar items of a single day.
 *
 * Each [ColumnLayoutItem] is sorted and rendered as a clickable draggable calendar item.
 *
 * @param items List of [ColumnLayoutItem] shown for the day.
 * @param comparator [Comparator] used to sort items before rendering.
 * @param enabled Whether items can be clicked.
 * @param onItemTapped Callback triggered when a calendar item is tapped.
 * @param hourHeight Height of one hour.
 * @param layoutConfig User preferences passed to each item.
 * @param date The [LocalDate] associated with the current day view.
 * @param onItemDragged Callback when an item is dragged, gives new time data.
 * @param offsetAnimatable Scroll state of the day view.
 * @param spacing Spacing passed to each item.
 */
internal class CalendarDayLayout(
    private val items: List<ColumnLayoutItem>,
    private val comparator: Comparator<ColumnLayoutItem>,
    private val enabled: Boolean,
    private val onItemTapped: (ColumnLayoutItem) -> Unit,
    private val hourHeight: Float,
    private val layoutConfig: UserPreferences,
    private val date: LocalDate,
    private val onItemDragged: (
        calendarItem: ColumnLayoutItem,
        intent: DragIntent,
        newTime: OffsetDateTime,
        yOffset: Float
    ) -> Unit,
    private val offsetAnimatable: ScrollableState,
    private val spacing: Float
) {
    @Composable
    operator fun CalendarDayLayoutScope.invoke() {
        // Sorting builds a new list on every composition and leaves items untouched; the
        // comparator also sets the order in which items are composed and drawn.
        items
            .sortedWith(comparator)
            .forEach { calendarItem ->
                val interactionSource = remember { MutableInteractionSource() }
                // Keyed on all three inputs, so the same action instance is reused across
                // recompositions. A new one is built only when enabled, the callback or the item
                // changes.
                val tapAction = remember(enabled, onItemTapped, calendarItem) {
                    CalendarItemClickAction(
                        enabled,
                        onItemTapped,
                        calendarItem
                    )
                }

                // With indication null, no ripple or highlight is drawn. Clicks are still blocked
                // at this level when enabled is false.
                val clickableModifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = tapAction
                )

                DraggableCalendarItem(
                    displayHeightDp = hourHeight,
                    calendarItem = calendarItem,
                    date = date,
                    layoutConfig = layoutConfig,
                    modifier = clickableModifier,
                    onItemDragged = onItemDragged,
                    offsetAnimatable = offsetAnimatable,
                    spacing = spacing
                )
            }
    }
}
