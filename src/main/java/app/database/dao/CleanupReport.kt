/*
 * Groups one Int count for each kind of stored entity into a single immutable value.
 */
package app.database.dao

data class CleanupReport(
    val timeEntries: Int,
    val tags: Int,
    val tasks: Int,
    val projects: Int,
    val clients: Int,
    val workspaces: Int,
    val organizations: Int,
    val favorites: Int,
    val goal: Int
)
