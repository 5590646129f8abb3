/*
 * Maps workspace DAO rows to Workspace models for the repository interface, either as a live Flow
 * or as one-shot suspend reads. Creation builds an unsynced row named from the current user,
 * inserts it, and reads it back by the returned id.
 */
package com.weltera.repository

import com.weltera.database.dao.UserDao
import com.weltera.database.dao.WorkspaceDao
import com.weltera.database.models.DatabaseWorkspace
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.StringSyncProperty
import app.timeentry2.Workspace
import com.weltera.repository.extensions.toModel
import com.weltera.repository.interfaces.WorkspaceRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
internal class DatabaseWorkspaceRepository @Inject constructor(
    private val userDao: UserDao,
    private val workspaceDao: WorkspaceDao,
    private val resources: WorkspaceResources
) : WorkspaceRepository {

    override fun loadWorkspaces(): Flow<List<Workspace>> =
        workspaceDao.getAllAccessible().map { it.map(DatabaseWorkspace::toModel) }

    override suspend fun getWorkspacesWithActiveProjects(): List<Workspace> =
        workspaceDao.getAllAccessibleWithActiveProjects().map(DatabaseWorkspace::toModel)

    override suspend fun createWorkspace(): Workspace {
        val user = userDao.get()
        // With a user, its current name replaces "{0}" in the possessive template; without one,
        // the plain noun is used.
        val workspaceName = user?.let { resources.workspacePossessive.replace("{0}", it.name.current) }
            ?: resources.workspaceNoun
        // A null serverId with SyncNeeded marks the row as created locally and still to be synced.
        val workspace = DatabaseWorkspace(
            serverId = null,
            name = StringSyncProperty.from(workspaceName),
            isAdmin = true,
            features = emptyList(),
            projectsBillableByDefault = false,
            isDeleted = false,
            syncStatus = EntitySyncStatus.SyncNeeded,
            lastSyncErrorMessage = null
        )
        // The !! throws if the id returned by insert finds no row.
        return workspaceDao.insert(workspace)
            .let { workspaceDao.getById(it)!! }
            .toModel()
    }

    override suspend fun accessibleWorkspacesCount(): Int = workspaceDao.countOfAccessible()

    /**
     * True only when the accessible count is zero.
     */
    override suspend fun doesNotHaveAnyWorkspace(): Boolean = accessibleWorkspacesCount() == 0
}
