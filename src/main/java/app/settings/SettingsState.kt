/*
 * Holds the settings screen's state as one immutable value: the user, preferences,
 * workspace-scoped entities keyed by their ids, permission flags and request counts, nullable
 * outputs such as a toast message or an external location to show, and screen-only request
 * statuses in LocalState. Navigation changes go through withBackStack, which returns a new copy.
 * Every update therefore produces a fresh SettingsState rather than changing this one.
 */
package app.settings

import app.destination.Destination
import app.effects2.AppStatusState
import app.settings.model.DeleteAccountSurveyAnswer
import app.timeentry2.AnalyticsEvent
import app.timeentry2.Calendar
import app.timeentry2.Client
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.FeatureConfig
import app.timeentry2.Organization
import app.timeentry2.OrganizationSubscription
import app.timeentry2.Plan
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.TeamMember
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.models.domain.HealthConnectInfo
import loadable.Loadable
import loadable.Loadable.Uninitialized
import navigation.deeplink.BackStackState
import com.weltera.common.feature.navigation.ExternalLocation
import com.weltera.common.feature.domain.AppStatusAwareState
import navigation.pop
import java.util.UUID

/**
 * teamMembers and userGroups are nested maps: the outer key selects the workspace and the inner
 * key the member or group server id. A lookup for a workspace with no outer entry returns null,
 * not an empty inner map.
 */
data class SettingsState(
    val user: User,
    val userPreferences: UserPreferences,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val tags: Map<Tag.LocalId, Tag>,
    val projects: Map<Project.ProjectId, Project>,
    val clients: Map<Client.ClientLocalId, Client>,
    val organizationsPlans: Map<Organization.OrganizationLocalId, Plan>,
    val calendars: Map<String, Calendar>,
    val externalCalendarIntegrations: Map<ExternalCalendarIntegration.ServerId, ExternalCalendarIntegration>,
    val externalCalendars: Map<ExternalCalendar.ServerId, ExternalCalendar>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val organizationsSubscriptions: Map<Organization.OrganizationLocalId, OrganizationSubscription>,
    val calendarPermissionWasGranted: Boolean,
    val calendarPermissionRequestsCount: Int,
    val notificationPermissionWasGranted: Boolean,
    val notificationPermissionRequestCount: Int,
    val scheduleExactAlarmsPermissionWasGranted: Boolean,
    val externalLocationToShow: ExternalLocation?,
    val featureConfig: FeatureConfig?,
    val healthConnectInfo: HealthConnectInfo,
    val reloadHealthConnectSignal: UUID,
    val toastMessageToShow: String?,
    val localState: LocalState,
    val rootTabPreference: Destination?,
    override val backStack: List<Destination>,
    override val appStatusState: AppStatusState,
    val onboardingHints: Set<AnalyticsEvent>,
    val teamMembers: Map<Workspace.LocalId, Map<User.UserServerId, TeamMember>>,
    val userGroups: Map<Workspace.LocalId, Map<UserGroup.UserGroupServerId, UserGroup>>,
) : BackStackState, AppStatusAwareState {

    // Because copy keeps every other field, a navigation step never drops loaded data or
    // LocalState. The override returns SettingsState rather than the interface type, so callers
    // keep the concrete state.
    override fun withBackStack(backStack: List<Destination>): SettingsState =
        copy(backStack = backStack)

    // Goes through withBackStack, so only the back stack loses its top destination.
    override fun popBackStack(): SettingsState =
        withBackStack(backStack.pop())

    // With its defaults, LocalState() is the idle screen: both Loadable requests are
    // Uninitialized, every should/show flag is false, no follow-up action or survey answer is set,
    // and no team-data loads exist. loadTeamDataRequest keeps one status per workspace, so each
    // workspace's load has its own entry.
    data class LocalState(
        val sendFeedbackRequest: Loadable<Unit> = Uninitialized,
        val healthConnectAction: HealthConnectAction? = null,
        val shouldRequestCalendarPermission: Boolean = false,
        val shouldOpenAppSettings: Boolean = false,
        val shouldShareTogglUrl: Boolean = false,
        val showUnsyncedDataWarning: Boolean = false,
        val shouldRequestNotificationPermission: Boolean = false,
        val followUpActionWhenReceivingNotificationPermission: SettingsAction? = null,
        val shouldRequestScheduleExactAlarmsPermission: Boolean = false,
        val confirmAccountDeletionAnswer: DeleteAccountSurveyAnswer? = null,
        val deleteAccountRequest: Loadable<Unit> = Uninitialized,
        val loadTeamDataRequest: Map<Workspace.LocalId, Loadable<Unit>> = emptyMap()
    )
}
