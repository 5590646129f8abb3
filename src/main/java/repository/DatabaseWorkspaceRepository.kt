/*
 * Backs the workspace contract with the workspace and user DAOs. Observed workspace rows are
 * wrapped in flow types for callers. Counts answer the emptiness checks. Creation inserts one
 * default workspace and reads it back as a model.
 */
package repository

import contract.WorkspaceRepository
import app.database.dao.UserDao
import app.database.dao.WorkspaceDao
import domain.UserRole
import app.timeentry2.Workspace
import entity.WorkspaceEntity
import flows.MappedFlow
import mapping.toWorkspaceModel
import navigation.RootTab
import sync.FieldSyncState
import app.sync.SyncStatus
import sync.SyncableField

class DatabaseWorkspaceRepository(
    val userDao: UserDao,
    val workspaceDao: WorkspaceDao,
    val settings: WorkspaceNameDefaults
) : WorkspaceRepository {

    override fun getLocalState(): WorkspacesFlow =
        WorkspacesFlow(workspaceDao.observeWorkspaces())

    override fun getLocalCache(): MappedFlow =
        MappedFlow(workspaceDao.observeWorkspaceChanges(), 1)

    override suspend fun saveLocal(): Int = workspaceDao.count()

    override suspend fun createWorkspace(): Workspace {
        val u = userDao.getCurrentUser()
        val title = if (u != null) {
            // Every literal "{0}" in the template becomes the user's current full name, so "Team
            // {0}" with "A B" gives "Team A B"; with no current user the fixed default name is
            // used instead.
            settings.workspaceNameTemplate.replace("{0}", u.fullName.current)
        } else {
            settings.defaultWorkspaceName
        }
        // The new row starts with the same title on both sides, marked in sync, needing sync and
        // owned as Admin. The returned id reloads it so the model reflects what was stored.
        val id = workspaceDao.insert(
            WorkspaceEntity(
                null,
                null,
                SyncableField(title, title, FieldSyncState.InSync),
                true,
                emptyList(),
                false,
                false,
                SyncStatus.SyncNeeded,
                false,
                false,
                UserRole.Admin,
                null,
                null,
                null,
                null,
                null
            )
        )
        return workspaceDao.getById(id).toWorkspaceModel()
    }

    override suspend fun doesNotHaveAnyWorkspace(): Boolean =
        workspaceDao.count() == 0

    /**
     * Returns null when no workspace rows exist, otherwise the Workspaces tab.
     */
    override suspend fun getWorkspacesRootTabPreference(): RootTab? =
        if (workspaceDao.getAll().isEmpty()) null else RootTab.Workspaces
}
