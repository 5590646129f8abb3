/*
 * Holds one snapshot of the app's data and screen state as a single value whose fields are all
 * read-only. Domain collections, along with the user, preferences and Pomodoro data, are each
 * wrapped in Loadable. Calendar events, integrations, subscriptions and tracked usage are plain
 * collections instead. Navigation is kept in backStack plus three nullable root-tab choices, and
 * the toast message and feature-usage event are nullable strings. Team members and user groups are
 * indexed by workspace first, then by their server id.
 */
package app.state

import app.destination.Destination
import app.effects2.AppStatusState
import app.suggestions.SuggestionItem
import app.timeentry2.AnalyticsEvent
import app.timeentry2.Calendar
import app.timeentry2.Client
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.Favorite
import app.timeentry2.FeatureConfig
import app.timeentry2.FeatureUsageTrackData
import app.timeentry2.Goal
import app.timeentry2.NativeCalendarEvent
import app.timeentry2.Organization
import app.timeentry2.OrganizationSubscription
import app.timeentry2.OmissionSuggestion
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TeamMember
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import loadable.Loadable
import rating.view.RatingViewDisplayState
import com.weltera.models.domain.HealthConnectInfo

/**
 * No constructor parameter has a default, so every field must be supplied when a state is built,
 * and changing one field goes through the generated copy, which keeps all the others. The
 * generated equals compares every field, so two states differ if any single field differs. Reading
 * a team member or user group needs two lookups, as in teamMembers[workspaceId]?.get(userId), and
 * either step can give null.
 */
data class LoadingState(
    val user: Loadable<User>,
    val organizations: Loadable<Collection<Organization>>,
    val workspaces: Loadable<Collection<Workspace>>,
    val projects: Loadable<Collection<Project>>,
    val clients: Loadable<Collection<Client>>,
    val tags: Loadable<Collection<Tag>>,
    val tasks: Loadable<Collection<Task>>,
    val timeEntries: Loadable<Collection<TimeEntry>>,
    val favorites: Loadable<Collection<Favorite>>,
    val goals: Loadable<Collection<Goal>>,
    val omissionSuggestions: Loadable<Collection<OmissionSuggestion>>,
    val timeEntryInvitations: Loadable<Collection<TimeEntryInvitation>>,
    val suggestions: Loadable<List<SuggestionItem>>,
    val calendars: Loadable<Collection<Calendar>>,
    val calendarEvents: Collection<NativeCalendarEvent>,
    val activeOnboardingHints: Set<AnalyticsEvent>,
    val userPreferences: Loadable<UserPreferences>,
    val ratingViewDisplayState: RatingViewDisplayState,
    val backStack: List<Destination>,
    val externalCalendarIntegrations: Collection<ExternalCalendarIntegration>,
    val externalCalendars: Loadable<Collection<ExternalCalendar>>,
    val externalCalendarEvents: Collection<ExternalCalendarEvent>,
    val isConnectedToNetwork: Boolean,
    val featureUsageEventToEmit: String?,
    val organizationsSubscriptions: Collection<OrganizationSubscription>,
    val toastMessageToShow: String?,
    val appStatusState: AppStatusState,
    val featureConfig: FeatureConfig?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val healthConnectInfo: HealthConnectInfo,
    val rootTabPreference: Destination?,
    val newUserRootTab: Destination?,
    val workspaceRootTabPreference: Destination?,
    val featureUsageTrackedData: Collection<FeatureUsageTrackData>,
    val accountWasBlank: Boolean,
    val isGettingStartedDone: Boolean,
    val teamMembers: Map<Workspace.LocalId, Map<User.UserServerId, TeamMember>>,
    val userGroups: Map<Workspace.LocalId, Map<UserGroup.UserGroupServerId, UserGroup>>,
)
