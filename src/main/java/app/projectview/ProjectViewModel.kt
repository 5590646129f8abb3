/*
 * Holds a project's display fields, with the client name optional.
 */
package app.projectview

import app.timeentry2.Project.ProjectId

data class ProjectViewModel(
    val id: ProjectId,
    val name: String,
    val color: String,
    val clientName: String?
)
