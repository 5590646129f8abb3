/*
 * Places the shortcut chips in a horizontally scrollable row with vertical padding, and tells the
 * row where the selected chip is.
 */
package reports.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import reporting.DateRangeShortcutInfo
import app.reports2.ReportEvent as ReportsAction

@Composable
internal fun ShortcutsRow(
    shortcuts: List<DateRangeShortcutInfo>,
    modifier: Modifier,
    send: (ReportsAction) -> Unit
) {
    // indexOfFirst gives the first selected position, or -1 when none is selected; with only the
    // third shortcut selected it gives 2.
    val selectedShortcutIndex =
        shortcuts.indexOfFirst { shortcutInfo -> shortcutInfo.isSelected }

    ScrollableChipRow(
        modifier = modifier.padding(
            vertical = SpacingTokens.space16,
        ),
        count = selectedShortcutIndex
    ) {
        ShortcutChipRow(
            shortcuts = shortcuts,
            send = send
        )
    }
}
