/*
 * Gathers every dirty row from the database into one EntitiesSet and prunes entries whose
 * references cannot be resolved. Filtering runs in dependency order. Tags and clients are checked
 * against workspaces. Projects are checked against the already-filtered clients, tasks against the
 * filtered projects, and time entries against filtered projects, tasks and tags, so a removal
 * cascades downward. A reference counts as valid when its target is in the set (matched by local
 * id) or the stored target row has a non-null serverId.
 */
package com.weltera.sync.processing

import com.weltera.database.TogglDatabase
import com.weltera.database.dao.ClientDao
import com.weltera.database.dao.ProjectDao
import com.weltera.database.dao.TagDao
import com.weltera.database.dao.TaskDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.dao.UserDao
import com.weltera.database.dao.WorkspaceDao
import com.weltera.database.models.DatabaseClient
import com.weltera.database.models.DatabaseProject
import com.weltera.database.models.DatabaseTag
import com.weltera.database.models.DatabaseTask
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.models.DatabaseWorkspace
import com.weltera.database.models.EntitiesSet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DirtyEntitiesSelector @Inject constructor(
    private val togglDatabase: TogglDatabase
) {

    /**
     * Workspaces and the user value pass through unchanged, because the pruning step filters only
     * tags, clients, projects, tasks and time entries.
     */
    suspend fun getAllDirty(): EntitiesSet {
        val entitiesSet = EntitiesSet(
            timeEntryDao.getAllDirty(),
            workspaceDao.getAllDirty(),
            projectDao.getAllDirty(),
            clientDao.getAllDirty(),
            taskDao.getAllDirty(),
            tagDao.getAllDirty(),
            userDao.getDirty()
        )

        return entitiesSet.withoutInvalidLocalOnlyReferences()
    }

    // Drops entities that point at local-only entities which are neither part of this set nor synced yet.
    private suspend fun EntitiesSet.withoutInvalidLocalOnlyReferences(): EntitiesSet {
        // Workspaces are never filtered, so any workspace in the dirty set satisfies tag, client,
        // project, task and time-entry workspace checks.
        val tags = tags
            .filter { it.workspaceReferenceIsValid(workspaces) }

        val clients = clients
            .filter { it.workspaceReferenceIsValid(workspaces) }

        // Uses the filtered clients. If a project's client was dropped above, the project survives
        // only if the stored client row already has a serverId.
        val projects = projects
            .filter { it.hasNoInvalidReferences(workspaces, clients) }

        val tasks = tasks
            .filter { it.hasNoInvalidReferences(workspaces, projects) }

        // Time entries are checked last so that projects, tasks and tags removed by earlier steps
        // also invalidate entries pointing at them.
        val timeEntries = timeEntries
            .filter { it.hasNoInvalidReferences(workspaces, projects, tasks, tags) }

        // The copy keeps the original workspaces and user value, replacing only the five pruned
        // lists.
        return copy(
            tags = tags,
            clients = clients,
            projects = projects,
            tasks = tasks,
            timeEntries = timeEntries
        )
    }

    /**
     * Example: a tag with workspaceId.current 5 passes without a lookup if the set has a workspace
     * with id 5. Otherwise row 5 is loaded. A missing row or a null serverId yields false.
     */
    private suspend fun DatabaseTag.workspaceReferenceIsValid(workspaces: List<DatabaseWorkspace>): Boolean =
        workspaces.any { workspaceId.current == it.id } ||
            workspaceDao.getById(workspaceId.current)?.serverId != null

    private suspend fun DatabaseClient.workspaceReferenceIsValid(workspaces: List<DatabaseWorkspace>): Boolean =
        workspaces.any { workspaceId.current == it.id } ||
            workspaceDao.getById(workspaceId.current)?.serverId != null

    private suspend fun DatabaseProject.workspaceReferenceIsValid(workspaces: List<DatabaseWorkspace>): Boolean =
        workspaces.any { workspaceId.current == it.id } ||
            workspaceDao.getById(workspaceId.current)?.serverId != null

    private suspend fun DatabaseProject.hasNoInvalidReferences(
        workspaces: List<DatabaseWorkspace>,
        clients: List<DatabaseClient>
    ): Boolean =
        workspaceReferenceIsValid(workspaces) &&
            clientReferenceIsValid(clients)

    private suspend fun DatabaseTask.workspaceReferenceIsValid(workspaces: List<DatabaseWorkspace>): Boolean =
        workspaces.any { workspaceId.current == it.id } ||
            workspaceDao.getById(workspaceId.current)?.serverId != null

    /**
     * A null client id means no reference and passes. The `!!` is reached only after that null
     * check and the in-set check fail.
     */
    private suspend fun DatabaseProject.clientReferenceIsValid(clients: List<DatabaseClient>): Boolean =
        clientId.current == null ||
            clients.any { clientId.current == it.id } ||
            clientDao.getById(clientId.current!!)?.serverId != null

    private suspend fun DatabaseTask.hasNoInvalidReferences(
        workspaces: List<DatabaseWorkspace>,
        projects: List<DatabaseProject>
    ): Boolean =
        workspaceReferenceIsValid(workspaces) &&
            projectReferenceIsValid(projects)

    /**
     * Unlike a time entry's project, a task's project id has no null branch, so a task always
     * needs a project that is in the set or already has a serverId.
     */
    private suspend fun DatabaseTask.projectReferenceIsValid(projects: List<DatabaseProject>): Boolean =
        projects.any { projectId.current == it.id } ||
            projectDao.getById(projectId.current)?.serverId != null

    private suspend fun DatabaseTimeEntry.hasNoInvalidReferences(
        workspaces: List<DatabaseWorkspace>,
        projects: List<DatabaseProject>,
        tasks: List<DatabaseTask>,
        tags: List<DatabaseTag>
    ): Boolean =
        workspaceReferenceIsValid(workspaces) &&
            projectReferenceIsValid(projects) &&
            taskReferenceIsValid(tasks) &&
            tagReferencesAreValid(tags)

    private suspend fun DatabaseTimeEntry.workspaceReferenceIsValid(workspaces: List<DatabaseWorkspace>): Boolean =
        workspaces.any { workspaceId.current == it.id } ||
            workspaceDao.getById(workspaceId.current)?.serverId != null

    /**
     * Project and task references on a time entry are optional: null passes. Otherwise the same
     * in-set-or-serverId rule applies.
     */
    private suspend fun DatabaseTimeEntry.projectReferenceIsValid(projects: List<DatabaseProject>): Boolean =
        projectId.current == null ||
            projects.any { projectId.current == it.id } ||
            projectDao.getById(projectId.current!!)?.serverId != null

    private suspend fun DatabaseTimeEntry.taskReferenceIsValid(tasks: List<DatabaseTask>): Boolean =
        taskId.current == null ||
            tasks.any { taskId.current == it.id } ||
            taskDao.getById(taskId.current!!)?.serverId != null

    /**
     * An entry with no tag ids passes, since all() on an empty list is true. Each tag id costs one
     * database lookup, because isSynced is computed even when the tag is already in the set.
     */
    private suspend fun DatabaseTimeEntry.tagReferencesAreValid(tags: List<DatabaseTag>): Boolean =
        tagIds.current.all { tagId ->
            val isIncludedInRequest = tags.any { tagId == it.id }
            val isSynced = tagDao.getById(tagId)?.serverId != null
            isIncludedInRequest || isSynced
        }

    /**
     * These getters call the database on every access, so no DAO instance is held by the selector.
     */
    private val projectDao: ProjectDao get() = togglDatabase.projectDao()
    private val clientDao: ClientDao get() = togglDatabase.clientDao()
    private val tagDao: TagDao get() = togglDatabase.tagDao()
    private val taskDao: TaskDao get() = togglDatabase.taskDao()
    private val timeEntryDao: TimeEntryDao get() = togglDatabase.timeEntryDao()
    private val workspaceDao: WorkspaceDao get() = togglDatabase.workspaceDao()
    private val userDao: UserDao get() = togglDatabase.userDao()
}
