/*
 * Wraps ReportsList2 as a content lambda, passing the modifier, shortcut items, enabled state and
 * event callback, with the stored changed flags' lowest bit set; p2 is ignored.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.reports2.ReportEvent
import reporting.DateRangeShortcutInfo

class ShortcutListContent(
  val modifier: Modifier,
  val items: List<DateRangeShortcutInfo>,
  val enabled: Boolean,
  val sendReportsAction: (ReportEvent) -> Unit,
  val changed: Int
) : (Composer?, Int) -> Unit {
  override fun invoke(p1: Composer?, p2: Int) {
    ReportsList2(modifier, items, enabled, sendReportsAction, p1, changed or 0b1)
  }
}
