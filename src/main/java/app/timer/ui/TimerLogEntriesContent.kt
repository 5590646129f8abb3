/*
 * Bundles one time entry group, its expanded flag, four click callbacks and a modifier, and its
 * composable invoke draws GroupTimeEntryLayout with them.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import timelog.TimeEntryGroupViewModel

class TimerLogEntriesContent(
    private val viewModel: TimeEntryGroupViewModel,
    private val expanded: Boolean,
    private val onEditClick: (TimeEntryGroupViewModel) -> Unit,
    private val onExpandClick: (TimeEntryGroupViewModel) -> Unit,
    private val onContinueClick: (TimeEntryGroupViewModel) -> Unit,
    private val onAddProjectClick: (TimeEntryGroupViewModel) -> Unit,
    private val modifier: Modifier
) {
    /**
     * Arguments are passed by position, so their order must match GroupTimeEntryLayout's
     * parameters. Each callback receives the group view model.
     */
    @Composable
    operator fun invoke() {
        GroupTimeEntryLayout(
            this.viewModel,
            this.expanded,
            this.onEditClick,
            this.onExpandClick,
            this.onContinueClick,
            this.onAddProjectClick,
            this.modifier
        );
    }
}
