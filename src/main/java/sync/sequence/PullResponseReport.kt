/*
 * Holds the per-kind item counts of a pull response; its data-class toString forms the logged
 * text.
 */
package sync.sequence

internal data class PullResponseReport(
    val organizationsCount: Int,
    val timeEntriesCount: Int,
    val workspacesCount: Int,
    val projectsCount: Int,
    val clientsCount: Int,
    val tagsCount: Int,
    val tasksCount: Int,
    val goalsCount: Int,
    val invitationsCount: Int
)
