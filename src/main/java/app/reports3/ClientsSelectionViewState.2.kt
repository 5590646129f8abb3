package app.reports3

import app.effects2.Selection

/**
 * Starts with an empty query and no client list until selection begins.
 */
data class ClientsSelectionViewState(
	val query: String = "", 
	val clients: Selection<ClientSelectionItem> = Selection.NotSelecting
)
