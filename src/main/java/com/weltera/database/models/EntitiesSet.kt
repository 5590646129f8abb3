/*
 * Bundles lists of stored time entries, workspaces, projects, clients, tasks and tags with an
 * optional user as one value.
 */
package com.weltera.database.models

data class EntitiesSet(
    val timeEntries: List<DatabaseTimeEntry>,
    val workspaces: List<DatabaseWorkspace>,
    val projects: List<DatabaseProject>,
    val clients: List<DatabaseClient>,
    val tasks: List<DatabaseTask>,
    val tags: List<DatabaseTag>,
    val user: DatabaseUser?
) {
    companion object {
        /**
         * One shared instance with every list empty and the user null, for a set holding nothing.
         */
        val empty = EntitiesSet(
            timeEntries = emptyList(),
            workspaces = emptyList(),
            projects = emptyList(),
            clients = emptyList(),
            tasks = emptyList(),
            tags = emptyList(),
            user = null
        )
    }
}
