/*
 * Single-id counterpart of the list handler: it wraps the id in a one-element list and forwards
 * it, with the captured state, to updateSwipeSelection.
 */
package app.timer.ui

import app.timeentry2.TimeEntry.LocalId
import timelog.SwipeDirection

class SwipeIdHandler(
    val ids: List<LocalId>,
    val setSwipedRight: (LocalId) -> Unit,
    val swipedLeft: Set<LocalId>,
    val setSwipedLeft: (LocalId) -> Unit
) : Function2<LocalId, SwipeDirection, Unit> {
    override fun invoke(id: LocalId, direction: SwipeDirection) {
        updateSwipeSelection(
            listOf(id),
            direction,
            this.ids,
            this.setSwipedRight,
            this.swipedLeft,
            this.setSwipedLeft
        )
    }
}
