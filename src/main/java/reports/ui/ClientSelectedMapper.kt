/*
 * Turns a tapped client item into an OnClientSelected action that carries only the client's id,
 * and passes it to the injected send function.
 */
package reports.ui

import app.reports3.ClientSelectionViewModel as ClientSelectionItem
import app.reports2.ReportEvent as ReportsAction

internal class ClientSelectedMapper(
    private val send: (ReportsAction) -> Unit,
) : (ClientSelectionItem) -> Unit {

    override operator fun invoke(client: ClientSelectionItem) {
        send(ReportsAction.OnClientSelected(client.clientId))
    }
}
