/*
 * Carries one autocomplete suggestion's text and workspace, plus the billing, project, task, tag
 * and sharing values it applies.
 */
package app.timeentry2

data class AutocompletableEntity(
    val text: String,
    val workspaceId: Workspace.LocalId,
    val type: EntityType,
    val billable: Boolean?,
    val projectIds: Set<Project.ProjectId>,
    val taskIds: Set<Task.LocalId>,
    val tagIds: Set<Tag.LocalId>,
    val `public`: Boolean,
    val sharedWith: Set<Invitee>
)
