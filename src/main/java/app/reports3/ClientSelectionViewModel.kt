/*
 * Pairs a client's local identifier with its display name for one selectable entry.
 */
package app.reports3

import identifier.Identifier
import app.timeentry2.Client.ClientLocalId
import app.timeentry2.Client.ClientServerId

data class ClientSelectionViewModel(
    val clientId: Identifier<ClientServerId, ClientLocalId>,
    val name: String
)
