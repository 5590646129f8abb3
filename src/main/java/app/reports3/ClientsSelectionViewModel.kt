/*
 * Builds the client picker from the report store by combining all clients, the chosen client ids
 * and the trimmed search query into one view state. All store calls are delegated to the wrapped
 * store.
 */
package app.reports3

import androidx.lifecycle.ViewModel
import identifier.Identifier
import app.effects2.Choice
import app.effects2.Selection
import app.redux.ScopableStore
import app.reports2.ReportEvent
import app.reports2.ReportsState
import app.timeentry2.Client
import app.timeentry2.Client.ClientLocalId
import app.timeentry2.Client.ClientServerId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

class ClientsSelectionViewModel(
    private val store: ScopableStore<ReportsState, ReportEvent>
) : ViewModel(),
    ViewStateHolder<ClientsSelectionViewState>,
    ScopableStore<ReportsState, ReportEvent> by store {

    private val clients: Flow<Map<ClientLocalId, Client>> =
        state.map { it.clients }.distinctUntilChanged()

    private val selectedClients
            : Flow<Set<Identifier<ClientServerId, ClientLocalId>>> =
        state.map { it.localState.selectedClients }.distinctUntilChanged()


    /**
     * Trimmed before use, so a query of only spaces becomes empty and shows every client that has
     * a server id.
     */
    private val search: Flow<String> = state
        .map { it.localState.searchQuery.query.trim() }
        .distinctUntilChanged()

    /**
     * Recomputed whenever any of the three flows emits: clients without a server id are dropped,
     * and the rest are matched ignoring case, so the query "ac" keeps "Acme". Each choice is
     * marked selected by looking up its local identifier in the chosen set.
     */
    override val viewStateFlow: Flow<ClientsSelectionViewState> = combine(
        clients,
        selectedClients,
        search
    ) { clientsMap, selectedClientsIds, search ->
        val clients = clientsMap.filter { (_, client) ->
            client.serverId != null &&
                    (search.isEmpty() || client.name.contains(search, true))
        }.map { (clientLocalId, client) ->
            Choice(
                value = ClientSelectionViewModel(
                    clientId = Identifier.Local(clientLocalId),
                    name = client.name
                ),
                label = client.name,
                isSelected = Identifier.Local(clientLocalId) in selectedClientsIds
            )
        }
        // The trimmed query is returned in the state alongside the filtered choices.
        ClientsSelectionViewState(
            query = search,
            clients = Selection.Selecting(clients)
        )
    }

    /**
     * Initial state before any emission: an empty query and no client list.
     */
    override val viewState = ClientsSelectionViewState()

}
