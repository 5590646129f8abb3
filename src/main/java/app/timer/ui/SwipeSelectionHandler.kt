/*
 * Reports every tapped revealed action on a group to the log, then clears the swiped-right
 * selection via setSwipedRight(null) only when Continue was tapped and the ids equal, element by
 * element, the selectedIds captured at construction.
 */
package app.timer.ui

import app.selection.RevealedAction
import timelog.LogAction

class SwipeSelectionHandler(
    val sendTimeEntriesLogAction: (LogAction) -> Unit,
    val selectedIds: List<Any>,
    val setSwipedRight: (Nothing?) -> Unit
) : (List<Any>, RevealedAction) -> Unit {
    override fun invoke(
        ids: List<Any>,
        revealedAction: RevealedAction
    ) {
        sendTimeEntriesLogAction(LogAction.TimeEntryGroupRevealedActionTapped(ids, revealedAction))
        if (revealedAction == RevealedAction.Continue && selectedIds == ids) {
            setSwipedRight(null)
        }
    }
}
