/*
 * Wraps ReportsScaffold as a content lambda with the visible hints, generation status, event
 * callback and modal state; the changed flags pass with the lowest bit set and p2 is ignored.
 */
package reports.ui

import androidx.compose.runtime.Composer
import app.reports2.ReportEvent
import app.ui2.ComposeScope
import loadable.Loadable

class VisibleHintsContent(
  val visibleHints: Set<Any>,
  val reportGenerationStatus: Loadable,
  val sendReportsAction: (ReportEvent) -> Unit,
  val modalState: ComposeScope,
  val changed: Int
) : Function2<Composer?, Int, Unit> {

  override fun invoke(p1: Composer?, p2: Int) = ReportsScaffold(
    visibleHints,
    reportGenerationStatus,
    sendReportsAction,
    modalState,
    p1,
    changed or 0b1
  )
}
