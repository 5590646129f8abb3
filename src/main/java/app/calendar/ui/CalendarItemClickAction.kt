package app.calendar.ui

import app.calendar.ColumnLayoutItem

/**
 * A lambda wrapper for handling click events on calendar items.
 *
 * This class is used to conditionally invoke an `onClick` function with a specific
 * [ColumnLayoutItem] when `invokeOnClick` is true.
 *
 * @property invokeOnClick Flag indicating whether the `onClick` function should be executed.
 * @property onClick A function to be invoked with the associated [ColumnLayoutItem] when the click occurs.
 * @property calendarItem The calendar item associated with this click action.
 */
internal class CalendarItemClickAction(
    private val invokeOnClick: Boolean,
    private val onClick: (ColumnLayoutItem) -> Unit,
    private val calendarItem: ColumnLayoutItem
) : () -> Unit {
    override fun invoke() {
        // The clickable modifier already honours enabled; this check keeps the action a no-op
        // whenever it was built with invokeOnClick false, even if something invokes it directly.
        if (invokeOnClick) {
            onClick(calendarItem)
        }
    }
}
