/*
 * Captures a group view model, its expanded flag and four per-group callbacks, then on invoke
 * renders TimeEntryGroupContent with them. Each callback takes the group view model it acts on.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import timelog.TimeEntryGroupViewModel

class TimeEntryGroupContentLambda(
    private val timeEntryGroupViewModel: TimeEntryGroupViewModel,
    private val isExpanded: Boolean,
    private val onTapped: (content: TimeEntryGroupViewModel) -> Unit,
    private val onDeleted: (content: TimeEntryGroupViewModel) -> Unit,
    private val onEdited: (content: TimeEntryGroupViewModel) -> Unit,
    private val onRetry: (content: TimeEntryGroupViewModel) -> Unit,
    changed: Int
) {
    @Composable
    operator fun invoke() {
        // The order is positional: the four callbacks share a type, so swapping them would still
        // compile.
        TimeEntryGroupContent(
            timeEntryGroupViewModel,
            isExpanded,
            onTapped,
            onDeleted,
            onEdited,
            onRetry
        )
    }
}
