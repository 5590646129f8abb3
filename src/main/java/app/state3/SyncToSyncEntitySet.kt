package app.state3

import app.model.DatabaseClient
import app.model.DatabaseProject
import app.model.DatabaseTag
import app.model.DatabaseTimeEntry
import app.model.DatabaseWorkspace

data class SyncToSyncEntitySet(
    val timeEntries: List<DatabaseTimeEntry>,
    val workspaces: List<DatabaseWorkspace>,
    val projects: List<DatabaseProject>,
    val clients: List<DatabaseClient>,
    val tags: List<DatabaseTag>,
) {
    /** True when every entity list is empty. */
    val isEmpty: Boolean
        get() = timeEntries.isEmpty() && workspaces.isEmpty() && projects.isEmpty() && clients.isEmpty() && tags.isEmpty()
}
