/*
 * Renders one pager page as a DayContent whose height is the hour height times 24, passing in the
 * current drag and scroll values.
 */
package app.calendar.ui

import java.time.OffsetDateTime
import kotlin.math.absoluteValue

class PagerPageLambda(
    val scrollState: G0.i0_2,
    val referenceDateTime: OffsetDateTime,
    val pagerState: n0.L_2,
    val scrollableState: f0.b0_2,
    val pageHeightState: G0.l0_2<J1.f_2>,
    val dragOffsetState: G0.i0_2,
) : Function4<n0.H_2, Int, G0.k_2?, Int, Unit> {

    override fun invoke(
        page: n0.H_2,
        pageOffset: Int,
        nestedComposer: G0.k_2?,
        nestedChanged: Int
    ) {
        val outerModifier = androidx.compose.foundation.layout.g_2.h(
            androidx.compose.foundation.layout.i_2.d(androidx.compose.ui.e_2.a_2.z, 1f),
            0f,
            Nb.SpacingTokens.space8,
            1
        )

        val modifier = androidx.compose.foundation.layout.i_2.e(outerModifier, getHourHeight(pageHeightState) * 24)

        // page and nestedChanged are ignored, and the flags are fixed. The offset is 56 minus
        // pageOffset, so 3 gives 53. dragY is |dragOffset| plus scroll, so -40 and 100 give 140.
        DayContent(
            referenceDateTime,
            7 * 8 - pageOffset,
            modifier,
            null,
            pageHeightState.value.z,
            pagerState as n0.S_2,
            scrollableState,
            dragOffsetState.g(),
            (dragOffsetState.g().absoluteValue + scrollState.g()),
            nestedComposer,
            2097160,
        )
    }
}
