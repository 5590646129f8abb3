/*
 * Sends every ReportEvent it receives on to the receiver view model's send.
 */
package reports.ui

import app.reports3.ReportsStoreViewModel
import app.reports2.ReportEvent

internal class ReportReceiverReference(
    private val receiver: ReportsStoreViewModel
) : (ReportEvent) -> Unit {
    override fun invoke(p1: ReportEvent) {
        receiver.send(p1)
    }
}
