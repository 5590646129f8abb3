/*
 * Renders one lazy list row per client choice and gives every row the same send reference for the
 * actions it raises.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.effects2.Selection
import app.effects2.Selection.Selecting

class ClientListHandler(
    val clientsSelection: Selection,
    val send: ReportsSendReference
) : (LazyListScope) -> Unit {

    override fun invoke(list: LazyListScope) {
        // The cast throws if the selection is not in its Selecting state, so this handler may only
        // be installed while clients are being chosen.
        val selectingClients = clientsSelection as Selecting
        val clients = selectingClients.choices
        list.items(clients) { client ->
            ClientListItemRow(client, send)
        }
    }
}
