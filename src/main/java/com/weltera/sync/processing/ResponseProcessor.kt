/*
 * Writes sync server responses into the local database. Push results are matched back to local
 * rows per entity type through processPushed and processPushedSingleton. Pull responses go through
 * processInTransaction in a fixed order: workspaces, workspace features, user and preferences,
 * tags, clients, projects, tasks and time entries, then a running-entry check and reference
 * cleanup. Organizations are written after that, and the pulled workspaces get their organization
 * data applied again. A full reset marks all workspaces deleted, drops stored tags absent from the
 * pull, reprocesses everything and finishes with an age-based cleanup.
 */
package com.weltera.sync.processing

import com.weltera.api.ApiTokenStorage
import com.weltera.api.models.ApiOrganization
import com.weltera.api.models.PullApiUser
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.PullResponse
import com.weltera.api.network.models.sync.PushResponse
import com.weltera.common.Constants
import time.LastSinceDateStorage
import time.TimeService
import com.weltera.database.TogglDatabase
import com.weltera.database.dao.CleanupReport
import com.weltera.database.dao.PushableSingletonDao
import com.weltera.database.dao.SyncDao
import com.weltera.database.dao.UserDao
import com.weltera.database.dao.cached
import com.weltera.database.dao.proxy.asSyncable
import com.weltera.sync.wrappers.TagWrapper
import com.weltera.sync.wrappers.wrap
import com.weltera.sync.wrappers.wrapResults
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResponseProcessor
@Inject constructor(
    private val togglDatabase: TogglDatabase,
    private val lastSinceDateStorage: LastSinceDateStorage,
    private val timeService: TimeService,
    private val apiTokenStorage: ApiTokenStorage
) {

    /**
     * One transaction, as for a pull: an edit made while the results are written (a new entry's
     * server id, the synced marks) waits, and then reads the written rows.
     */
    suspend fun process(response: PushResponse) = togglDatabase.withTransaction {
        // The user result is stored first; only afterwards can a rejected email change be rolled
        // back on the same row.
        response.user?.let { actionResult ->
            processPushedSingleton(actionResult, togglDatabase.userDao() as PushableSingletonDao)
            rollbackEmailChangeOnError(togglDatabase.userDao(), actionResult)
        }
        // Preferences have no DAO of their own here and are applied through the user DAO as a
        // pushable singleton.
        response.preferences?.let { actionResult ->
            processPushedSingleton(actionResult, togglDatabase.userDao() as PushableSingletonDao)
        }
        processPushed(
            response.workspaces?.wrapResults(),
            togglDatabase.workspaceDao().asSyncable(),
            togglDatabase.syncDao()
        )
        processPushed(
            response.tags?.wrapResults(),
            togglDatabase.tagDao().asSyncable(),
            togglDatabase.syncDao()
        )
        processPushed(
            response.clients?.wrapResults(),
            togglDatabase.clientDao().asSyncable(),
            togglDatabase.syncDao()
        )
        processPushed(
            response.projects?.wrapResults(),
            togglDatabase.projectDao().asSyncable(),
            togglDatabase.syncDao()
        )
        processPushed(
            response.tasks?.wrapResults(),
            togglDatabase.taskDao().asSyncable(),
            togglDatabase.syncDao()
        )
        processPushed(
            response.timeEntries?.wrapResults(),
            togglDatabase.timeEntryDao().asSyncable(),
            togglDatabase.syncDao()
        )
    }

    // A pull without organizations; workspace organization data is left as processPulled wrote it.
    suspend fun process(response: PullResponse) =
        processInTransaction(response)

    suspend fun processWithOrganizations(
        response: PullResponse,
        organizations: List<ApiOrganization>
    ) {
        // Organizations are processed after the rest of the response, then the workspaces' organization data is re-applied.
        togglDatabase.withTransaction {
            // This call opens its own transaction inside the outer one, so the organizations and
            // the workspace updates below run inside the same outer transaction.
            processInTransaction(response)

            // Organizations must exist before updateWorkspacesReferences runs, since each
            // workspace's organization data is re-applied through the sync DAO.
            processOrganizations(organizations)
            updateWorkspacesReferences(response, togglDatabase.syncDao())
        }
    }

    // Re-applies the organization data of the pulled workspaces to the stored workspaces.
    private suspend fun updateWorkspacesReferences(
        response: PullResponse,
        syncDao: SyncDao
    ) {
        val wrappers = response.workspaces.wrap()

        for (wrapper in wrappers) {
            val serverId = wrapper.serverId()
            // Pulled workspaces with no local id, or whose id no longer finds a row, are skipped
            // rather than inserted.
            val localId = togglDatabase.workspaceDao().getLocalId(serverId) ?: continue
            val workspace = togglDatabase.workspaceDao().getById(localId) ?: continue

            val updatedWorkspace = wrapper.updateOrganizationData(workspace, syncDao)

            val updater = togglDatabase.workspaceDao().asSyncable()
            updater.update(updatedWorkspace)
        }
    }

    private suspend fun processOrganizations(organizations: List<ApiOrganization>) {
        togglDatabase.withTransaction {
            processPulled(
                organizations.wrap(),
                togglDatabase.syncDao(),
                togglDatabase.organizationDao().asSyncable()
            )
        }
    }

    suspend fun processAndResetLocalState(
        response: PullResponse,
        organizations: List<ApiOrganization>
    ) = togglDatabase.withTransaction {
        // Runs before the pull is written, so every workspace starts out marked deleted; the
        // pulled data is written over that state and cleanUp runs last.
        markAllWorkspacesAsDeleted()
        cleanUpMissingTagReferences(response.tags.wrap())
        processWithOrganizations(response, organizations)
        cleanUp()
    }

    private suspend fun cleanUpMissingTagReferences(receivedTags: List<TagWrapper>) {
        // Tag ids are queried in chunks of 500. Each query returns the stored tags outside one
        // chunk, and intersecting the results keeps only tags outside every chunk. For pulled ids
        // 1 to 1000, a stored tag 700 is returned by the first chunk's query but not the second,
        // so it is dropped, while a stored tag 5000 appears in both and is deleted. With no pulled
        // tags there are no chunks, reduceOrNull gives null and nothing is deleted.
        val pulledTagIds = receivedTags.map { it.serverId() }.toMutableList()
        val missingTagReferences = pulledTagIds.chunked(500)
            .map { togglDatabase.syncDao().findTagsNotIn(it).toSet() }
            .reduceOrNull { acc, ids -> acc.intersect(ids) }
            ?: setOf()
        // Deletion is chunked by 500 as well, matching the query size above.
        missingTagReferences.chunked(500).forEach {
            togglDatabase.syncDao().deleteTagsIn(it)
        }
    }

    private suspend fun processInTransaction(response: PullResponse) {
        val syncDao = togglDatabase.syncDao()
        togglDatabase.withTransaction {
            processPulled(response.workspaces.wrap(), syncDao.cached(), togglDatabase.workspaceDao().asSyncable())
            processPulledWorkspaceFeatures(togglDatabase.workspaceDao(), response.workspaceFeatures)
            processPulledUserAndPreferences(
                syncDao.cached(),
                togglDatabase.userDao(),
                response.user,
                response.preferences,
                apiTokenStorage
            )
            processPulled(response.tags.wrap(), syncDao.cached(), togglDatabase.tagDao().asSyncable())
            processPulled(
                response.clients.wrap(),
                syncDao.cached(),
                togglDatabase.clientDao().asSyncable()
            )
            processPulled(
                response.projects.wrap(),
                syncDao.cached(),
                togglDatabase.projectDao().asSyncable()
            )
            processPulled(response.tasks.wrap(), syncDao.cached(), togglDatabase.taskDao().asSyncable())
            processPulled(response.timeEntries.wrap(), syncDao.cached(), togglDatabase.timeEntryDao().asSyncable())
            // Runs after time entries are written and is given the last since date and the current
            // time.
            preventMultipleRunningTimeEntries(
                response.timeEntries,
                syncDao,
                togglDatabase.timeEntryDao(),
                lastSinceDateStorage.getLastSince(),
                timeService.now()
            )
            // Runs last, after tags and time entries from this pull are all stored.
            clearInvalidReferences(
                togglDatabase.tagDao(),
                togglDatabase.timeEntryDao()
            )
        }
    }

    private suspend fun markAllWorkspacesAsDeleted() {
        togglDatabase.syncDao().markAllWorkspacesAsDeleted()
    }

    private suspend fun rollbackEmailChangeOnError(userDao: UserDao, actionResult: ActionResult<PullApiUser>) {
        // Only a 400 error result undoes the email; other errors and successes leave it as it is.
        if (actionResult is ActionResult.ErrorResult && actionResult.result.errorMessage.code == 400L) {
            userDao.rollbackEmailIfDirty()
        }
    }

    private suspend fun cleanUp(): CleanupReport {
        // Anything older than now minus the maximum time entry age is passed as the cutoff to the
        // sync DAO's cleanup.
        val cutoffDate = timeService.now() - Constants.TimeEntry.maximumTimeEntryAge
        return togglDatabase.syncDao().cleanUp(cutoffDate)
    }
}
