/*
 * Restores the report filters saved for one workspace on the IO dispatcher and wraps them in a
 * SavedReportsFiltersRestored event. The saver's stored filters and shortcut are loaded, the
 * shortcut's date range replaces the saved one, and project and client ids are pruned against the
 * supplied maps.
 */
package app.reports2

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ReportsFiltersSaver
import app.sync.dateRangeFor as toDateRange
import app.timeentry2.Client
import app.timeentry2.ClientLocalId
import app.timeentry2.Project
import app.timeentry2.ProjectId
import app.timeentry2.Workspace
import time.TimeService
import java.time.DayOfWeek
import javax.inject.Inject
import kotlinx.coroutines.withContext

/** Restore the report filters that were saved for the workspace earlier. */
class LoadSavedReportsFiltersEffect(
    private val workspaceId: Workspace.ServerId,
    private val userFirstDayOfWeek: DayOfWeek,
    private val projects: Map<ProjectId, Project>,
    private val clients: Map<ClientLocalId, Client>,
    private val reportsFiltersSaver: ReportsFiltersSaver,
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider,
) : Effect<ReportEvent> {
    /**
     * Holds only the injected collaborators; workspace, week start and lookup maps come per
     * effect.
     */
    class Factory @Inject constructor(
        val dispatcherProvider: DispatcherProvider,
        val reportsFiltersSaver: ReportsFiltersSaver,
        val timeService: TimeService,
    )

    override suspend fun execute() = withContext(dispatcherProvider.io) {
        val (storedFilters, shortcut) = reportsFiltersSaver.load(workspaceId)
        /**
         * Null when no shortcut was saved, so the stored range is kept.
         */
        val dateRange = shortcut?.toDateRange(timeService, userFirstDayOfWeek)
        // Drop ids of projects and clients that are no longer known
        val models = storedFilters?.let {
            // Each id is matched by scanning every map value; clients with a null serverId never
            // match. Stored projects {5, 9} with only 5 known become {5}.
            it.copy(
                dateRange = dateRange ?: it.dateRange,
                projects = it.projects.filter { projectId -> projects.values.any { project -> project.serverId == projectId } }.toSet(),
                clients = it.clients.filter { clientId -> clients.values.any { client -> client.serverId?.value == clientId.value } }.toSet(),
            )
        }

        /**
         * Models is null when nothing was stored; the shortcut is still passed.
         */
        ReportEvent.SavedReportsFiltersRestored(workspaceId, models, shortcut)
    }
}
