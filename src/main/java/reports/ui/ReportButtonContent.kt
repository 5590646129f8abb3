/*
 * Wraps DownloadButton as a content lambda, passing the stored arguments and changed flags with
 * the lowest bit set; p2 is ignored.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import loadable.Loadable

class ReportButtonContent(
  val onClick: () -> Unit,
  val reportGenerationStatus: Loadable,
  val modifier: Modifier,
  val changed: Int
) : (Composer?, Int) -> Unit {
  override fun invoke(p1: Composer?, p2: Int) {
    DownloadButton(onClick, reportGenerationStatus, modifier, p1, changed or 0b1)
  }
}
