package reports.ui

import reports.ClientOption
import app.reports3.ClientSelectionViewModel as ClientSelectionItem
import app.reports2.ReportEvent as ReportsAction

internal class ClientSelectedMapper(
    private val send: (ReportsAction) -> Unit,
) : (ClientSelectionItem) -> Unit {

    override operator fun invoke(client: ClientSelectionItem) {
        // Throws ClassCastException when the client option is not Existing.
        send(ReportsAction.OnClientSelected(client.clientId as ClientOption.Existing))
    }
}
