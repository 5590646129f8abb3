/*
 * Captures the arguments of one ItemList call and forwards them, with the first argument given at
 * invocation, each time the function is invoked.
 */
package app.calendar.ui

import Zc.UserPreferences

import java.time.LocalDate

class CalendarItemsContentLambda(
    val modifier: androidx.compose.ui.e_2,
    val referenceDate: LocalDate,
    val calendarItems: List<*>,
    val userPreferences: UserPreferences,
    val onItemClick: Function1<*, *>?,
    val onItemDragged: Function4<*, *, *, *, *>?,
    val dayWidth: Float,
    val scrollableState: f0.b0_2,
    val dragOffset: Float,
    val changedFlags: Int,
) : Function2<G0.k_2?, Int, Unit> {

    override fun invoke(p0: G0.k_2?, p1: Int) {
        // p1 is unused, and changedFlags reaches Eh.g_2.i with bit 0 set. The cast needs
        // calendarItems to be an ArrayList at runtime; otherwise it throws ClassCastException.
        ItemList(
            modifier,
            referenceDate,
            calendarItems as ArrayList<*>,
            userPreferences,
            onItemClick,
            onItemDragged,
            dayWidth,
            scrollableState,
            dragOffset,
            p0,
            Eh.g_2.i(changedFlags or 1),
        )
    }
}
