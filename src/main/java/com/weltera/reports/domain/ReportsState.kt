/*
 * Holds the reports screen state: user data, clients, projects and workspaces keyed by local id,
 * the back stack, report data that may still be loading, and choices local to this screen. Unset
 * workspace and date range choices resolve to defaults when read.
 */
package com.weltera.reports.domain

import loadable.Loadable
import com.weltera.common.feature.domain.AppStatusAwareState
import app.effects2.AppStatusState
import com.weltera.common.feature.domain.Selection
import com.weltera.common.feature.extensions.getDefaultWorkspaceOrThrow
import com.weltera.models.common.DateRange
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.models.navigation.Route
import com.weltera.models.reports.ReportData
import java.time.DayOfWeek
import java.time.OffsetDateTime

data class ReportsState(
    val user: User,
    val preferences: UserPreferences,
    val clients: Map<Client.LocalId, Client>,
    val projects: Map<Project.LocalId, Project>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val backStack: List<Route>,
    val reportData: Loadable<ReportData>,
    val localState: LocalState,
    override val appStatusState: AppStatusState
) : AppStatusAwareState {

    /**
     * Prefers the workspace picked on this screen and otherwise falls back to the user's default
     * workspace from the workspaces map.
     */
    fun selectedWorkspaceIdOrDefault(): Workspace.LocalId =
        localState.selectedWorkspaceId ?: user.getDefaultWorkspaceOrThrow(workspaces)

    data class LocalState(
        internal val dateRange: DateRange?,
        internal val customSelection: DateRange?,
        internal val selectedWorkspaceId: Workspace.LocalId?,
        internal val workspaceSelection: Selection<Workspace>,
        internal val shouldScrollToTop: Boolean
    ) {
        // Starting state with no range or workspace chosen, the workspace picker closed and no
        // scroll request.
        constructor() : this(null, null, null, Selection.NotSelecting, false)

        // With no chosen range, computes the ThisWeek shortcut from now and dayOfWeek on every
        // call.
        fun currentDateRangeOrDefault(
            now: OffsetDateTime,
            dayOfWeek: DayOfWeek
        ): DateRange =
            this.dateRange ?: dateRange(ReportsDateRangeShortcut.ThisWeek, now, dayOfWeek)

        // Stays null until a range is chosen.
        val currentDateRange: DateRange?
            get() = this.dateRange
    }
}
