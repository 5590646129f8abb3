/*
 * Adapts the clients selection view model to a plain action function, so composables can send
 * actions without holding the view model.
 */
package reports.ui

import app.reports3.ClientsSelectionViewModel
import app.reports2.ReportEvent as ReportsAction

class ReportsSendReference(
    private val receiver: ClientsSelectionViewModel,
) : (ReportsAction) -> Unit {

    override operator fun invoke(value: ReportsAction) {
        receiver.send(value)
    }
}
