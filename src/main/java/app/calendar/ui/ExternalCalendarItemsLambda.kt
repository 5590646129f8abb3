/*
 * Holds the arguments of one CalendarItemCallbacks call, keeping the local and external item lists
 * apart, and replays them each time the function is invoked.
 */
package app.calendar.ui

import Zc.UserPreferences

import java.time.LocalDate

class ExternalCalendarItemsLambda(
    val modifier: androidx.compose.ui.e_2,
    val referenceDate: LocalDate,
    val localCalendarItems: ArrayList<Any?>,
    val externalCalendarItems: ArrayList<Any?>,
    val userPreferences: UserPreferences,
    val onItemClick: Function1<*, *>?,
    val onCalendarItemDragged: CalendarDragCallback<Any?>,
    val scrollableState: f0.b0_2,
    val dragX: Float,
    val dragY: Float,
    val changedFlags: Int,
) : Function2<G0.k_2?, Int, Unit> {

    override fun invoke(p0: G0.k_2?, p1: Int) {
        // Both lists pass through unchanged and p1 is ignored. changedFlags reaches Eh.g_2.i with
        // bit 0 forced on, so a value of 4 becomes 5.
        CalendarItemCallbacks(
            modifier, referenceDate, localCalendarItems, externalCalendarItems,
            userPreferences, onItemClick, onCalendarItemDragged, scrollableState,
            dragX, dragY, p0, Eh.g_2.i(changedFlags or 1)
        )
    }
}
