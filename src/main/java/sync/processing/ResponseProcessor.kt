/*
 * Applies a push response to local storage by walking its sections in a fixed order: user,
 * preferences, then workspaces, tags, clients, projects, tasks, time entries, favorites, goals and
 * time entry invitations. The user and preferences results go through handleActionResult with the
 * log store. Each list section is turned into per-record wrappers and handed to processPushed,
 * together with the cache store and a proxy built from a section-specific store. Every store comes
 * from the single RecordSource given at construction.
 */
package sync.processing

import app.api.ApiTokenStorage
import app.db.migrations.RecordSource
import app.messaging.AnalyticsClient
import com.weltera.api.network.models.sync.PushResponse
import dao.proxy.asGoalDataSource
import dao.proxy.createClientDaoProxy
import dao.proxy.createFavoriteDaoProxy
import dao.proxy.createGoalDaoProxy
import dao.proxy.taskDaoProxy
import dao.proxy.timeEntryDaoProxy
import dao.proxy.toProjectDaoProxy
import dao.proxy.toProxy
import sync2.SyncResult
import sync.wrappers.TagWrapper
import sync.wrappers.mapGoals
import sync.wrappers.toClientWrappers
import sync.wrappers.toFavoriteWrappers
import sync.wrappers.wrapInvitations
import sync.wrappers.wrapProjectResults
import sync.wrappers.wrapTagResults
import sync.wrappers.wrapTasks
import sync.wrappers.wrapTimeEntries
import sync.wrappers.wrapWorkspaces
import time.LastSinceDateStorage
import time.TimeService

class ResponseProcessor(
    private val togglDatabase: RecordSource,
    private val lastSinceDateStorage: LastSinceDateStorage,
    private val timeService: TimeService,
    private val apiTokenStorage: ApiTokenStorage,
    private val analyticsService: AnalyticsClient
) {
    private suspend fun cleanUpMissingTagReferences(tagWrappers: ArrayList<TagWrapper>) {
        val taskIds = tagWrappers.map { it.localId.value }

        taskIds
            .chunked(500)
            .map { ids ->
                togglDatabase.getCacheStore().insertProjects(ids).toSet()
            }
            .reduceOrNull { acc, projects -> acc intersect projects }
            .orEmpty()
            .chunked(500)
            .forEach { togglDatabase.getCacheStore().insertWorkspaces(it) }
    }

    /**
     * Sections run strictly one after another because each call suspends until it finishes; a
     * missing user or preferences result is skipped entirely.
     */
    suspend fun process(response: PushResponse) {
        response.getUser()?.let {
            handleActionResult(
                it,
                togglDatabase.getLogStore(),
            )
            // Only a 400 error clears the stored user, and only after the result has already gone
            // through handleActionResult; success results and other error codes never reach this
            // clear call.
            if (it is SyncResult.ErrorResult && it.error.status.code == 400L) {
                togglDatabase.getLogStore().clearUserOnBadRequest()
            }
        }

        response.getPreferences()?.let {
            handleActionResult(
                it,
                togglDatabase.getLogStore(),
            )
        }

        // There is no ?. before processPushed, so it runs even when the response has no
        // workspaces, receiving null; its own null handling decides what an absent section means.
        response.getWorkspaces()
            ?.wrapWorkspaces()
            .processPushed(togglDatabase.getCacheStore(), togglDatabase.getProfileStore().toProxy())

        response.getTags()
            ?.wrapTagResults()
            .processPushed(togglDatabase.getCacheStore(), togglDatabase.getBillingStore().asGoalDataSource())

        response.getClients()
            ?.toClientWrappers()
            .processPushed(togglDatabase.getCacheStore(), togglDatabase.getPushStore().createClientDaoProxy())

        response.getProjects()
            ?.wrapProjectResults()
            .processPushed(togglDatabase.getCacheStore(), togglDatabase.getSyncState().toProjectDaoProxy())

        response.getTasks()
            ?.wrapTasks()
            .processPushed(togglDatabase.getCacheStore(), togglDatabase.getAuthStore().taskDaoProxy())

        response.getTimeEntries()
            ?.wrapTimeEntries()
            .processPushed(togglDatabase.getCacheStore(), togglDatabase.getEventStore().timeEntryDaoProxy())

        response.getFavorites()
            ?.toFavoriteWrappers()
            .processPushed(togglDatabase.getCacheStore(), togglDatabase.getRemoteApi().createFavoriteDaoProxy())

        response.getGoals()
            ?.mapGoals()
            .processPushed(togglDatabase.getCacheStore(), togglDatabase.getInviteStore().createGoalDaoProxy())

        // As with every section above, an absent invitation list still reaches processPushed, as
        // null.
        response.getTimeEntryInvitations()
            ?.wrapInvitations()
            .processPushed(togglDatabase.getCacheStore(), togglDatabase.getSessionState().toProxy())
    }
}
