/*
 * Holds two workspace wording strings, a noun and its possessive form.
 */
package repository

data class WorkspaceResources(
    val workspaceNoun: String,
    val workspacePossessive: String,
)
