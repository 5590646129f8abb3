/*
 * Holds everything one time-entry group row needs and renders it through TimeEntryGroupItem when
 * invoked from composition. The row's body is itself a composable that takes a Modifier. The
 * callbacks report edit, delete, start, stop and swipe events per EntityType, and a group swipe
 * also carries a client id. Swiping is gated by swipeEnabled, which is read as a function rather
 * than a stored Boolean.
 */
package app.timer.ui

import timelog.SwipeDirection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.timeentry2.EntityType
import timelog.TimeEntryGroupViewModel

private class FlatTimeEntryComposable(
    private val timeEntryGroupViewModel: TimeEntryGroupViewModel,
    private val flatTimeEntry: @Composable (Modifier) -> Unit,
    private val expanded: Boolean,
    private val modifier: Modifier,
    private val onGroupSwiped: (
        entityType: EntityType,
        clientId: String,
    ) -> Unit,
    private val onEditClick: (
        entityType: EntityType,
    ) -> Unit,
    private val onDeleteClick: (
        entityType: EntityType,
    ) -> Unit,
    private val onStartClick: (
        entityType: EntityType,
    ) -> Unit,
    private val onStopClick: (
        entityType: EntityType,
    ) -> Unit,
    private val secondaryAction: (
        action: SwipeableItemAction,
        secondaryActionData: SwipeableItemAction.SecondaryActionData?,
    ) -> Unit,
    private val swipeEnabled: () -> Boolean,
    private val swipeToRevealDirection: SwipeDirection,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {

    /**
     * Arguments are handed over in constructor order, with swipeToRevealDirection last.
     */
    @Composable
    operator fun invoke() = TimeEntryGroupItem(
        timeEntryGroupViewModel,
        flatTimeEntry,
        expanded,
        modifier,
        onGroupSwiped,
        onEditClick,
        onDeleteClick,
        onStartClick,
        onStopClick,
        secondaryAction,
        swipeEnabled,
        swipeToRevealDirection,
    )
}
