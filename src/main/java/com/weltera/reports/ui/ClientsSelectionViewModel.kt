/*
 * Builds the client selection screen state from the shared reports store. Three projections of the
 * store state (client map, selected ids and trimmed filter text) emit only when they change, and
 * combine passes their latest values to toViewState. Store members are delegated to the wrapped
 * store, so actions sent here go straight to it.
 */
package com.weltera.reports.ui

import androidx.lifecycle.ViewModel
import client.Client
import clientsselection.ClientItemId
import clientsselection.ClientsSelectionViewState
import flows.combine
import flows.distinctUntilChanged
import ids.TypedId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.reports2.ReportEvent as ReportsAction
import reports.ReportsViewState
import selection.SelectionItem
import selection.SelectionItems
import com.weltera.komposable.architecture.Store
import viewstate.ViewStateHolder

class ClientsSelectionViewModel(
    private val store: Store<ReportsViewState, ReportsAction>
) : ViewModel(),
    ViewStateHolder<ClientsSelectionViewState>,
    Store<ReportsViewState, ReportsAction> by store {

    private val clients = store.state
        .map { it.clients }
        .distinctUntilChanged()

    private val selectedIds = store.state
        .map { it.clientsSelection.selectedIds }
        .distinctUntilChanged()

    /**
     * The text is trimmed first, so a filter of only spaces becomes empty and shows every client
     * with a workspace, and edits to surrounding spaces alone emit nothing new.
     */
    private val filterText = store.state
        .map { it.clientsSelection.filterText.text.trim() }
        .distinctUntilChanged()

    override val initialState: ClientsSelectionViewState =
        ClientsSelectionViewState()
    override val viewState: Flow<ClientsSelectionViewState> =
        combine(clients, selectedIds, filterText, transform = this::toViewState)

    private fun toViewState(
        clients: Map<Client.Id, Client>,
        selectedIds: Set<TypedId<Client.Tag, Client.Id>>,
        filterText: String
    ): ClientsSelectionViewState {
        // Only clients with a workspace whose name matches the filter (case-insensitive)
        val filteredClients = clients
            .filter {
                // A client without a workspace is dropped even when the filter is empty.
                it.value.workspace != null &&
                    (filterText.isEmpty() || it.value.name.contains(filterText, ignoreCase = true))
            }

        // Items keep the map's iteration order, and a client counts as selected when its id,
        // wrapped the same way, is in selectedIds.
        val items = filteredClients.map { (clientId, client) ->
            SelectionItem(
                id = ClientItemId(TypedId.Id(clientId), client.name),
                title = client.name,
                isSelected = selectedIds.contains(TypedId.Id(clientId))
            )
        }
        // The filter text in the state is the trimmed value, not the raw input.
        return ClientsSelectionViewState(
            filterText = filterText,
            itemList = SelectionItems.Loaded(items)
        )
    }
}
