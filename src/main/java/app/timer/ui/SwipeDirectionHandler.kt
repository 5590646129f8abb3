/*
 * Captures the current ids, the swiped-left set and two setters, then forwards each call, with its
 * list of ids and direction, to updateSwipeSelection.
 */
package app.timer.ui

import app.timeentry2.TimeEntry.LocalId
import timelog.SwipeDirection

class SwipeDirectionHandler(
    val ids: List<LocalId>,
    val setSwipedRight: (LocalId) -> Unit,
    val swipedLeft: Set<LocalId>,
    val setSwipedLeft: (LocalId) -> Unit
) : Function2<List<LocalId>, SwipeDirection, Unit> {
    /**
     * The parameter ids shadows the field, so this.ids refers to the captured list.
     */
    override fun invoke(ids: List<LocalId>, direction: SwipeDirection) {
        updateSwipeSelection(
            ids,
            direction,
            this.ids,
            this.setSwipedRight,
            this.swipedLeft,
            this.setSwipedLeft
        )
    }
}
