/*
 * Holds the time-entry log state, an enabled flag and four callbacks, and renders them through
 * TimerList when invoked as a composable body.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import app.timeentry2.TimeEntry.LocalId
import app.timer.log.TimeEntriesLogState
import app.timer.log.TimeEntryItemClick

class ListContentComposable(
    val state: TimeEntriesLogState,
    val enabled: Boolean,
    val onAdd: (List<LocalId>) -> Unit,
    val onRemove: (List<LocalId>) -> Unit,
    val onReorder: (List<LocalId>) -> Unit,
    val onClick: (TimeEntryItemClick) -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed flags are ignored, and TimerList always receives 8 as its flags, with
     * the stored fields passed in declaration order.
     */
    override fun invoke(c: Composer, changed: Int) {
        TimerList(
            this.state,
            this.enabled,
            this.onAdd,
            this.onRemove,
            this.onReorder,
            this.onClick,
            c,
            8
        )
    }
}
