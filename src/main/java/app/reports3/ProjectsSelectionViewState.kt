/*
 * Defaults: an empty query and no selection in progress.
 */
package app.reports3

import app.effects2.Selection

internal data class ProjectsSelectionViewState(
    val query: String = "",
    val projects: Selection<ProjectSelectionViewModel> = Selection.NotSelecting
)
