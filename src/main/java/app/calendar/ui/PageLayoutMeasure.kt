package app.calendar.ui

import J1.a_2
import l1.L_2
import l1.O_2

/**
 * Measures one child with unbounded height and publishes the visible height and the scrollable
 * overflow.
 */
class PageLayoutMeasure(
    val pageHeight: G0.i0_2,
    val maxScroll: G0.j0_2,
) : Function3<O_2, L_2, a_2, Any> {

    override fun invoke(
        p1: O_2,
        p2: L_2,
        p3: a_2
    ): Any {
        val constraints = p3.a
        val maxWidth = a_2.i(constraints)
        // height is left unbounded so the content can be taller than the page
        val placeable = p2.N(
            a_2.b(constraints, 0, maxWidth, 0, Int.MAX_VALUE, 5)
        )

        val availableWidth = a_2.i(constraints)
        // Clamp to the incoming maximum, so a child taller than the page still reports only the
        // page height as the layout size.
        val contentWidth = placeable.z.coerceAtMost(availableWidth)
        val contentHeight = placeable.A.coerceAtMost(a_2.h(constraints))

        // visible height and the part of the content that has to be scrolled to
        pageHeight.f(contentHeight.toFloat())
        // Whatever doesn't fit is the scroll range: a child 3000 tall on a 2000 page gives 1000,
        // and a child that fits gives 0.
        maxScroll.h(placeable.A - contentHeight)

        val fillLayoutFn = Be.GoalsReducerLambda(
            3,
            placeable
        )

        return p1.p0(contentWidth, contentHeight, emptyMap(), fillLayoutFn)
    }
}
