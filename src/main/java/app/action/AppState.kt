/*
 * Immutable: each change is a copy, and as a data class its equality compares every field. Entity
 * collections wrapped in Loadable tell "not loaded yet" apart from a loaded empty map; the plain
 * maps and sets start empty and cannot. reloadHealthConnectSignal defaults to a random UUID, so
 * two states built with AppState() are not equal. A state given a new UUID also differs from its
 * old one, even when nothing else changed. Each nested LocalState field holds one feature's share
 * and starts from that type's own defaults.
 */
package app.action

import android.net.Uri
import com.weltera.models.userfeedback.RatingViewDisplayState
import app.calendar.CalendarState
import app.destination.Destination
import app.effects2.AppStatusState
import app.effects2.Restriction
import app.invites2.InvitesState
import app.reports2.ReportsState
import app.settings.SettingsState
import app.suggestions.SuggestionItem
import app.timeentry2.AnalyticsEvent
import app.timeentry2.Calendar
import app.timeentry2.Client
import app.timeentry2.ClientLocalId
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.Favorite
import app.timeentry2.FeatureConfig
import app.timeentry2.FeatureUsageTrackData
import app.timeentry2.Goal
import app.timeentry2.NativeCalendarEvent
import app.timeentry2.OmissionSuggestion
import app.timeentry2.OmissionSuggestionId
import app.timeentry2.Organization
import app.timeentry2.OrganizationId
import app.timeentry2.OrganizationSubscription
import app.timeentry2.PendingState
import app.timeentry2.Permission
import app.timeentry2.Plan
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.ProjectId
import app.timeentry2.Tag
import app.timeentry2.TagId
import app.timeentry2.Task
import app.timeentry2.TaskId
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.UserId
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceId
import app.timeentry3.ConfirmationState
import app.timer2.TimerState
import authentication.AuthenticationState
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.weltera.restriction.tokenreset.domain.TokenResetState
import com.weltera.restriction.workspace.domain.WorkspaceErrorState
import com.weltera.domain.reducers.LifecycleState
import com.weltera.models.domain.HealthConnectInfo
import loadable.Loadable
import com.weltera.common.feature.navigation.ExternalLocation
import onboarding.PermissionOnboardingState
import onboarding2.GettingStartedState
import reporting.ReportData
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The state of the whole app, held by the one app store. Features read their part of it through
 * the mappers and write it back the same way. Every field has a default, so AppState() is the
 * state before anything has been loaded.
 */
data class AppState(
    val user: Loadable<User> = Loadable.Uninitialized,
    val userPreferences: Loadable<UserPreferences> = Loadable.Uninitialized,
    val organizations: Loadable<Map<OrganizationId, Organization>> = Loadable.Uninitialized,
    val workspaces: Loadable<Map<WorkspaceId, Workspace>> = Loadable.Uninitialized,
    val projects: Loadable<Map<ProjectId, Project>> = Loadable.Uninitialized,
    val clients: Loadable<Map<ClientLocalId, Client>> = Loadable.Uninitialized,
    val tags: Loadable<Map<TagId, Tag>> = Loadable.Uninitialized,
    val tasks: Loadable<Map<TaskId, Task>> = Loadable.Uninitialized,
    val timeEntries: Loadable<Map<TimeEntryLocalId, TimeEntry>> = Loadable.Uninitialized,
    val favorites: Loadable<Map<Favorite.LocalId, Favorite>> = Loadable.Uninitialized,
    val goals: Loadable<Map<Goal.LocalId, Goal>> = Loadable.Uninitialized,
    val omissionSuggestions: Loadable<Map<OmissionSuggestionId, OmissionSuggestion>> = Loadable.Uninitialized,
    val timeEntryInvitations: Loadable<Collection<TimeEntryInvitation>> = Loadable.Uninitialized,
    val suggestions: Loadable<List<SuggestionItem>> = Loadable.Uninitialized,
    val pomodoroInfo: Loadable<PomodoroInfo> = Loadable.Uninitialized,
    val reportData: Loadable<ReportData> = Loadable.Uninitialized,
    val calendars: Loadable<Map<String, Calendar>> = Loadable.Uninitialized,
    val calendarEvents: Map<String, NativeCalendarEvent> = emptyMap(),
    val externalCalendarIntegrations: Map<ExternalCalendarIntegration.ServerId, ExternalCalendarIntegration> = emptyMap(),
    val externalCalendars: Loadable<Map<ExternalCalendar.ServerId, ExternalCalendar>> = Loadable.Uninitialized,
    val externalCalendarEvents: Map<ExternalCalendarEvent.ServerId, ExternalCalendarEvent> = emptyMap(),
    val organizationsPlans: Map<OrganizationId, Plan> = emptyMap(),
    val organizationsSubscriptions: Map<OrganizationId, OrganizationSubscription> = emptyMap(),
    val teamMembers: Map<WorkspaceId, Map<UserId, TeamMember>> = emptyMap(),
    val userGroups: Map<WorkspaceId, Map<UserGroup.UserGroupServerId, UserGroup>> = emptyMap(),
    val featureConfig: FeatureConfig? = null,
    val featureUsageTrackedData: Map<app.timeentry2.AppEvent, FeatureUsageTrackData> = emptyMap(),
    val featureUsageEventToEmit: String? = null,
    val loadedActiveOnboardingHints: Set<AnalyticsEvent> = emptySet(),
    val manuallySetActiveOnboardingHints: Set<AnalyticsEvent> = emptySet(),
    val backStack: List<Destination> = emptyList(),
    val rootTabPreference: Destination? = null,
    val newUserRootTab: Destination? = null,
    val workspaceRootTabPreference: Destination? = null,
    val externalLocationToShow: ExternalLocation? = null,
    val toastMessageToShow: String? = null,
    val appStatusState: AppStatusState = AppStatusState(),
    val accessRestrictions: Restriction = Restriction.NoRestrictions,
    val lifecycleState: LifecycleState = LifecycleState.Created,
    val lastSyncAttemptTimestamp: OffsetDateTime? = null,
    val deepLinkData: Uri? = null,
    val healthConnectInfo: HealthConnectInfo = HealthConnectInfo.Uninitialized,
    val reloadHealthConnectSignal: UUID = UUID.randomUUID(),
    val permissionsState: Map<Permission, Int> = emptyMap(),
    val calendarPermissionWasGranted: Boolean = false,
    val calendarPermissionRequestsCount: Int = 0,
    val notificationPermissionWasGranted: Boolean = false,
    val notificationPermissionRequestCount: Int = 0,
    val scheduleExactAlarmsPermissionWasGranted: Boolean = false,
    val scheduleExactAlarmsPermissionRequestCount: Int = 0,
    val batteryOptimizationPermissionWasGranted: Boolean = false,
    val torveRioWasVisitedBefore: Boolean = false,
    val accountWasBlank: Boolean = false,
    val isGettingStartedDone: Boolean? = null,
    val isPomodoroSelected: Boolean = false,
    val ratingViewDisplayState: RatingViewDisplayState = RatingViewDisplayState.Gone,
    val shouldAskForRating: Boolean = false,
    val calendarSelectedDate: LocalDate? = null,
    val confirmableTimeEntryOverrideAction: ConfirmationState? = null,
    val entitiesPendingDeletion: PendingState = PendingState.Empty,
    val timeEntriesDeleted: Set<TimeEntryLocalId> = emptySet(),
    val authenticationLocalState: AuthenticationState.LocalState = AuthenticationState.LocalState(),
    val authLocalState: com.weltera.authentication.common.domain.AuthenticationState.LocalState =
        com.weltera.authentication.common.domain.AuthenticationState.LocalState(),
    val ssoLinkResultMessage: String? = null,
    val appUpdateInfo: AppUpdateInfo? = null,
    val workspaceErrorState: WorkspaceErrorState = WorkspaceErrorState(),
    val tokenResetState: TokenResetState? = null,
    val calendarLocalState: CalendarState.LocalState = CalendarState.LocalState(),
    val settingsLocalState: SettingsState.LocalState = SettingsState.LocalState(),
    val reportsLocalState: ReportsState.LocalState = ReportsState.LocalState(),
    val invitesLocalState: InvitesState.LocalState = InvitesState.LocalState(),
    val permissionOnboardingLocalState: PermissionOnboardingState.LocalState = PermissionOnboardingState.LocalState(),
    val gettingStartedLocalState: GettingStartedState.LocalState = GettingStartedState.LocalState(),
    val timerLocalState: TimerState.LocalState = TimerState.LocalState(),
) {
    // Replaces only the back stack; copy carries over every other field, including
    // reloadHealthConnectSignal. An empty list gives the same state with no destinations.
    fun withBackStack(backStack: List<Destination>): AppState = copy(backStack = backStack)
}
