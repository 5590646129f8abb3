/*
 * Search text and client choices, which start empty and not selecting until the list is built.
 */
package app.reports3

import app.effects2.Selection

data class ClientsSelectionViewState(
    val query: String = "",
    val clients: Selection<ClientSelectionViewModel> = Selection.NotSelecting
)
