/*
 * Abstract team store whose open methods chain its abstract steps: update saves before it
 * downloads, and sync loads before it pushes.
 */
package app.database.dao

import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow

abstract class TeamDao {

    abstract fun observe(localId: Workspace.LocalId): Flow<Team?>

    // The workspace id is not used by the default implementation.
    open suspend fun update(localId: Workspace.LocalId, toSave: ArrayList<Team>, toDownload: ArrayList<Team>) {
        save(toSave)
        download(toDownload)
    }

    abstract suspend fun save(teams: ArrayList<Team>)

    abstract suspend fun download(teams: List<Team>)

    abstract suspend fun load()

    abstract suspend fun push()

    /**
     * Default sync awaits load fully before push starts.
     */
    open suspend fun sync() {
        load()
        push()
    }
}
