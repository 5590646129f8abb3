/*
 * Re-runs TimeEntryItem with a flat time entry view model, its enabled flag, swipe settings and
 * the tap, swipe, reveal, add-project and continue callbacks, all captured at construction, in the
 * (Composer, Int) shape of a composable restart callback.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.selection.RevealedAction
import app.timeentry2.TimeEntry
import timelog.FlatTimeEntryViewModel
import timelog.SwipeDirection

class TimeEntrySwipeContent(
    val viewModel: FlatTimeEntryViewModel,
    val isEnabled: Boolean,
    val cellSwipeActionsEnabled: () -> Boolean,
    val onTimeEntrySwiped: (
        timeEntryId: TimeEntry.LocalId,
        isRevealed: Boolean
    ) -> Unit,
    val onTimeEntryRevealedActionTapped: (
        TimeEntry.LocalId,
        RevealedAction
    ) -> Unit,
    val onTappedListener: (TimeEntry.LocalId, () -> Unit) -> Unit,
    val onAddProjectClicked: (TimeEntry) -> Unit,
    val onContinueTappedListener: (TimeEntry) -> Unit,
    val swipeToRevealDirection: SwipeDirection,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The caller's flags argument is ignored; the captured changedFlags, ORed with 1 and
        // passed through updateChangedFlags, supply the changed mask, while the composer is the
        // one given to invoke.
        TimeEntryItem(
            viewModel,
            isEnabled,
            cellSwipeActionsEnabled,
            onTimeEntrySwiped,
            onTimeEntryRevealedActionTapped,
            onTappedListener,
            onAddProjectClicked,
            onContinueTappedListener,
            swipeToRevealDirection,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
