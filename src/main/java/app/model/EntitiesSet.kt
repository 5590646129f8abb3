/*
 * Groups the lists of database models kept for a user into one value, together with the user
 * record itself, which may be null. Favorites, goals and time entry invitations default to empty
 * lists, so callers can leave them out.
 */
package app.model

/**
 * A collection of database models we track for a user.
 */
data class EntitiesSet(
    val timeEntries: List<DatabaseTimeEntry>,
    val workspaces: List<DatabaseWorkspace>,
    val projects: List<DatabaseProject>,
    val clients: List<DatabaseClient>,
    val tasks: List<DatabaseTask>,
    val tags: List<DatabaseTag>,
    val user: DatabaseUser?,
    val favorites: List<DatabaseFavorite> = emptyList(),
    val goals: List<DatabaseGoal> = emptyList(),
    val timeEntryInvitations: List<DatabaseTimeEntryInvitation> = emptyList(),
) {
    companion object {
        /**
         * Shared instance with every list empty and no user, so no field holds stale data.
         * Equality is by value, so a newly built set with the same empty contents compares equal
         * to it.
         */
        val EMPTY_ENTITY_SET = EntitiesSet(
            timeEntries = emptyList(),
            workspaces = emptyList(),
            projects = emptyList(),
            clients = emptyList(),
            tasks = emptyList(),
            tags = emptyList(),
            user = null,
            favorites = emptyList(),
            goals = emptyList(),
            timeEntryInvitations = emptyList(),
        )
    }
}
