package app.timeentry2

/**
 * A project about to be created, named from the autocomplete query, in the given workspace.
 */
data class NewProject(
    val name: String,
    val wid: Workspace.LocalId,
    val canManageColors: Boolean,
) : ProjectItem
