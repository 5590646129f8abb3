/*
 * Holds one selectable project row: its wrapped id, display name and color.
 */
package app.reports3

import app.timeentry2.Project
import identifier.Identifier

internal data class ProjectSelectionViewModel(
    val projectId: Identifier<Project.ServerId, Project.ProjectId>,
    val name: String,
    val color: String
)
