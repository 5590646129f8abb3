/*
 * Turns a Boolean selection result into an OnBillableSelected event for the callback.
 */
package reports.ui

import app.reports2.ReportEvent

class SelectionChangeHandler(
  val onResult: (ReportEvent) -> Unit
) : Function1<Boolean, Unit> {
  override fun invoke(p1: Boolean) {
    onResult(ReportEvent.OnBillableSelected(p1))
  }
}
