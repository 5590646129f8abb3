/*
 * Opens item details for a calendar item by rewriting the state's destination list, so a second
 * open replaces the existing details instead of stacking another.
 */
package app.calendar.action

import app.destination.Destination
import app.timeentry2.CalendarItem
import app.util.CollectionUtils2

class ItemDetailsLambda(
        val calendarItem: CalendarItem,
        val const: CalendarReducer
) : (CalendarState) -> CalendarState {
    public override fun invoke(state: CalendarState): CalendarState {
        val itemDetails = Destination.ItemDetails(calendarItem)
        val destinations = state.destinations

        // Append the details destination, or replace the one already present
        val updatedDestinations = if (!const.hasItemDetails(destinations)) {
            CollectionUtils2.append(destinations, itemDetails)
        } else {
            // Every ItemDetails entry is swapped for the new one in its own position, and other
            // destinations stay as they are.
            destinations.map { if (it is Destination.ItemDetails) itemDetails else it }
        }

        return state.copy(destinations = updatedDestinations)
    }
}
