/*
 * Holds the billable choice list, which defaults to not selecting until options arrive.
 */
package app.reports3

import app.effects2.Selection

data class BillableSelectionViewState(
    val selection: Selection<Boolean?> = Selection.NotSelecting
)
