package app.state3

import com.weltera.database.models.DatabaseClient
import com.weltera.database.models.DatabaseProject
import com.weltera.database.models.DatabaseTag
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.models.DatabaseWorkspace

/**
 * The entities of each synced type that failed to sync (the callers name it SyncEntitySet).
 */
data class SyncEntitySet(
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
