/*
 * Wraps ReportStatusEffect as a content lambda that carries the file generation status, context
 * and event callback; the changed flags go through with the lowest bit set and p2 is unused.
 */
package reports.ui

import android.content.Context
import androidx.compose.runtime.Composer
import app.reports2.ReportEvent
import loadable.Loadable
import java.io.File

class ReportStatusContent2(
  val reportGenerationStatus: Loadable<File>,
  val context: Context,
  val sendReportsAction: (ReportEvent) -> Unit,
  val changed: Int
) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    ReportStatusEffect(
      reportGenerationStatus,
      context,
      sendReportsAction,
      p1,
      changed or 0b1
    )
  }
}
