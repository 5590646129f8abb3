/*
 * Stores the arguments of one DayContent call and replays them each time it is invoked, adding
 * only the first argument given at call time.
 */
package app.calendar.ui

import java.time.OffsetDateTime

class CalendarDayPagerLambda(
    val rootPageDateReference: OffsetDateTime,
    val pageOffset: Int,
    val modifier: androidx.compose.ui.e_2?,
    val preferences: calendar.slide.DayPreferences<Int>?,
    val itemHeight: Float,
    val pagerState: n0.L_2,
    val scrollableState: f0.b0_2,
    val dragX: Float,
    val dragY: Float,
    val changedFlags: Int,
) : Function2<G0.k_2?, Int, Unit> {

    override fun invoke(p0: G0.k_2?, p1: Int) {
        // The second argument p1 is ignored, and changedFlags goes through Eh.g_2.i with bit 0
        // set. The cast throws unless pagerState is an n0.S_2.
        DayContent(
            rootPageDateReference,
            pageOffset,
            modifier,
            preferences,
            itemHeight,
            pagerState as n0.S_2,
            scrollableState,
            dragX,
            dragY,
            p0,
            Eh.g_2.i(changedFlags or 1),
        )
    }
}
