/*
 * Exposes a WorkspaceListFlow and an optional SwitchFlow, plus suspending calls that return a
 * nullable Workspace or Destination, a Boolean workspace check, and a save.
 */
package app.sync.api

import app.destination.Destination
import app.flow.SwitchFlow
import repository.WorkspaceListFlow
import app.timeentry2.Workspace

interface LocalRepository {
    fun getLocalState(): WorkspaceListFlow

    fun getLocalCache(): SwitchFlow?

    suspend fun loadLocal(): Workspace?

    suspend fun doesNotHaveAnyWorkspace(): Boolean

    suspend fun saveLocal()

    suspend fun fetchLocal(): Destination?
}
