/*
 * Lays out one chip per date range shortcut inside a row, marks the selected ones, and wires each
 * chip to send its own shortcut when clicked.
 */
package reports.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import reporting.DateRangeShortcutInfo
import app.reports2.ReportEvent as ReportsAction

@Composable
internal fun RowScope.ShortcutChipRow(
    shortcuts: List<DateRangeShortcutInfo>,
    send: (ReportsAction) -> Unit,
) {
    for (shortcut in shortcuts) {
        LabeledChip(
            name = shortcut.name,
            modifier = Modifier.testTag("DateShortcut:${shortcut.name}"),
            selected = shortcut.isSelected,
            colors = ChoiceChipColorsDefaults.defaultColors(),
            onClick = ReportsShortcutHandler(send, shortcut)
        )
    }
}
