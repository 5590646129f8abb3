/*
 * Places the measured item at x 0 and y -offset, so a larger offset moves it further toward
 * negative y.
 */
package app.ui2

import layout.MeasuredItem
import layout.MeasuredItem.ScrollScope

class ScrollOffsetLambda(val offset: Int, val scrollState: MeasuredItem) : (ScrollScope) -> Unit {

    override fun invoke(p1: ScrollScope) {
        ScrollScope.place(p1, scrollState, 0, -offset)
    }
}
