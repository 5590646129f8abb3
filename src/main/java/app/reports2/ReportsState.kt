/*
 * ReportsState is an immutable snapshot of the reports screen: the user, preferences, entity maps
 * keyed by id, the navigation back stack, the loadable report data, team members and user groups
 * per workspace, and a nested LocalState with the screen's own selections. Changes are made by
 * copying, since every field is a val. LocalState.toFilter turns those selections into a
 * ReportFilter. The workspace a report uses comes from the picker choice, falling back to the
 * user's default.
 */
package app.reports2

import app.destination.Destination
import app.effects2.AppStatusState
import app.selection.DateRange
import app.sync.dateRangeFor
import app.timeentry2.Client
import app.timeentry2.Client.ClientServerId
import app.timeentry2.Client.ClientLocalId
import app.timeentry2.AnalyticsEvent
import app.timeentry2.Organization
import app.timeentry2.OrganizationId
import app.timeentry2.Project
import app.timeentry2.Project.ProjectId
import app.timeentry2.TeamMember
import app.timeentry2.User
import app.timeentry2.UserId
import app.timeentry2.UserGroup
import app.timeentry2.UserGroup.UserGroupServerId
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceId
import com.weltera.common.feature.domain.Selection
import com.weltera.common.feature.extensions.getDefaultWorkspaceOrThrow
import filters.GroupSelectionEntity
import filters.ReportFilter
import identifier.Identifier
import identifier.filterBy
import loadable.Loadable
import loadable.Loadable.Uninitialized
import reporting.DateRangeShortcut
import reporting.ReportData
import time.TimeService
import java.io.File
import java.time.DayOfWeek

/**
 * teamMembers and userGroups are nested by workspace first, so lookups need the workspace id
 * before the member or group id.
 */
data class ReportsState(
    val user: User,
    val preferences: UserPreferences,
    val clients: Map<ClientLocalId, Client>,
    val projects: Map<ProjectId, Project>,
    val workspaces: Map<WorkspaceId, Workspace>,
    val organizations: Map<OrganizationId, Organization>,
    val backStack: List<Destination>,
    val reportData: Loadable<ReportData>,
    val localState: LocalState,
    val rootTabPreference: Destination?,
    val teamMembers: Map<WorkspaceId, Map<UserId, TeamMember>>,
    val userGroups: Map<WorkspaceId, Map<UserGroupServerId, UserGroup>>,
    val onboardingHints: Set<AnalyticsEvent>,
    val appStatusState: AppStatusState,
) {
    /**
     * The result comes from user and workspaces alone and ignores the picker choice in localState.
     */
    fun workspaceKey(): WorkspaceId = user.getDefaultWorkspaceOrThrow(workspaces)

    /**
     * A workspace chosen in the reports' workspace picker wins; otherwise the user's default is
     * used, and this throws if that default can't be resolved from workspaces.
     */
    fun selectedWorkspaceIdOrDefault(): WorkspaceId =
        localState.selectedWorkspaceId ?: workspaceKey()

    /**
     * A null selectedWorkspaceId means no picker choice, so the default workspace applies. The two
     * fields with defaults can be left out by the no-argument constructor.
     */
    data class LocalState(
        val restoredReportsWorkspaceId: Workspace.ServerId?,
        val dateRange: DateRange?,
        val selectedDateRangeShortcut: DateRangeShortcut?,
        val datePickerTemporaryDateRangeShortcut: DateRangeShortcut?,
        val datePickerDateRangeSelection: DateRange?,
        val groupSelectionEntity: GroupSelectionEntity,
        val shouldScrollToTop: Boolean,
        val searchQuery: SearchQuery,
        val selectedMembers: Set<UserId>,
        val selectedGroups: Set<UserGroupServerId>,
        val inviteBannerDismissed: Boolean,
        val reportGenerationStatus: Loadable<File>,
        val selectedProjects: Set<Identifier<Project.ServerId, ProjectId>>,
        val selectedClients: Set<Identifier<ClientServerId, ClientLocalId>>,
        val billable: Boolean?,
        val loadTeamDataRequest: Map<WorkspaceId, Loadable<Unit>>,
        val selectedWorkspaceId: WorkspaceId? = null,
        val workspaceSelection: Selection<Workspace> = Selection.NotSelecting,
    ) {
        // Without an explicit range the report covers the current week.
        fun resolveDateRange(
            timeService: TimeService,
            dayOfWeek: DayOfWeek,
        ): DateRange {
            // The fallback is recomputed from timeService on every call, so a null dateRange keeps
            // following the current week as time moves on. dayOfWeek is passed through unchanged
            // to the shortcut's range calculation.
            return dateRange
                ?: DateRangeShortcut.ThisWeek.dateRangeFor(timeService, dayOfWeek)
        }

        // Members, groups, billable and groupSelectionEntity go into the filter unchanged.
        // Selected projects and clients are kept only where filterBy finds them in the passed
        // maps. For example, three selected projects with one absent from projects give a filter
        // with two, and an empty selection stays empty.
        fun toFilter(
            timeService: TimeService,
            dayOfWeek: DayOfWeek,
            projects: Map<ProjectId, Project>,
            clients: Map<ClientLocalId, Client>,
        ): ReportFilter {
            val resolvedDateRange = resolveDateRange(timeService, dayOfWeek)
            // The arguments are positional, so their order must match ReportFilter's parameter
            // order.
            return ReportFilter(
                resolvedDateRange,
                selectedMembers,
                selectedGroups,
                selectedProjects.filterBy { it in projects }.toSet(),
                selectedClients.filterBy { it in clients }.toSet(),
                billable,
                groupSelectionEntity,
            )
        }

        // This is the starting state. With no date range the report shows this week, grouped by
        // project, with no search, empty selections, no billable filter and report generation
        // Uninitialized.
        constructor() : this(
            restoredReportsWorkspaceId = null,
            dateRange = null,
            selectedDateRangeShortcut = null,
            datePickerDateRangeSelection = null,
            datePickerTemporaryDateRangeShortcut = null,
            groupSelectionEntity = GroupSelectionEntity.Project,
            shouldScrollToTop = false,
            searchQuery = SearchQuery.None,
            selectedMembers = emptySet(),
            selectedGroups = emptySet(),
            reportGenerationStatus = Uninitialized,
            inviteBannerDismissed = false,
            selectedProjects = emptySet(),
            selectedClients = emptySet(),
            billable = null,
            loadTeamDataRequest = emptyMap(),
        )
    }
}
