/*
 * Click handler for one date range shortcut chip; it sends ShortcutPicked with that chip's
 * shortcut whatever isChecked value it receives.
 */
package reports.ui

import reporting.DateRangeShortcutInfo
import app.reports2.ReportEvent as ReportsAction

class ReportsShortcutHandler(
    private val send: (ReportsAction) -> Unit,
    private val shortcut: DateRangeShortcutInfo,
) : (Boolean) -> Unit {

    override operator fun invoke(isChecked: Boolean) {
        send(ReportsAction.ShortcutPicked(shortcut.shortcut))
    }
}
