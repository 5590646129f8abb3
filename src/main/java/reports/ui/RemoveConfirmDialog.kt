/*
 * Shows a remove-or-keep prompt through SearchBox with the title as its query, and builds both of
 * its callbacks around onAction.
 */
package reports.ui

import androidx.compose.runtime.Composable
import app.reports2.ReportEvent as ReportsAction

@Composable
internal fun RemoveConfirmDialog(
    title: String,
    onAction: (ReportsAction) -> Unit
) {
    SearchBox(
        text = resourceString(R.string.remove),
        hint = resourceString(R.string.keep),
        query = title,
        onQueryChanged = ClearQueryEffect(1, onAction),
        onResultClicked = ShortcutCallback(onAction, 2)
    )
}
