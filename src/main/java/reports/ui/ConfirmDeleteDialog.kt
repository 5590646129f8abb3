/*
 * Shows a confirmation prompt through SearchBox with discard and cancel labels and the title as
 * its query; a query change reports DiscardConfirmed and a result click reports DiscardCancelled.
 */
package reports.ui

import androidx.compose.runtime.Composable
import reports.ReportsAction

@Composable
internal fun ConfirmDeleteDialog(
    title: String,
    onConfirm: (ReportsAction) -> Unit
) {
    SearchBox(
        text = resourceString(R.string.discard),
        hint = resourceString(R.string.cancel),
        query = title,
        onQueryChanged = { onConfirm(ReportsAction.DiscardConfirmed) },
        onResultClicked = { onConfirm(ReportsAction.DiscardCancelled) }
    )
}
