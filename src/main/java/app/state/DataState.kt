/*
 * Defines the closed set of messages that each carry one freshly loaded piece of app data, such as
 * entries, projects, user, preferences or sync status, as a single action value. Every case is a
 * data class, and all but RootTabPreferencesLoaded hold exactly one property. Some payloads are
 * wrapped in Loadable while others arrive as bare values, lists or nullables, so a handler reads
 * each case by its own payload shape.
 */
package app.state

import app.destination.Destination
import com.weltera.common.feature.domain.NonRestrictableAction
import app.suggestions.SuggestionItem
import app.timeentry2.AnalyticsEvent
import com.weltera.models.domain.ApiStatus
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
import app.timeentry2.OmissionSuggestion
import app.timeentry2.Organization
import app.timeentry2.OrganizationSubscription
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.Tag
import app.timeentry2.Team
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceId
import com.weltera.models.domain.HealthConnectInfo
import loadable.Loadable
import rating.view.RatingViewDisplayState
import java.time.OffsetDateTime

/**
 * Because the class is sealed, an exhaustive when over DataState must list every case, so adding a
 * subclass here requires updating those when expressions too.
 */
sealed class DataState : NonRestrictableAction {
    /**
     * As data classes, two events with equal payloads compare equal, so consumers that skip
     * repeated equal values will treat a re-sent identical list as no change.
     */
    data class TimeEntriesLoaded(val timeEntries: Loadable<List<TimeEntry>>) : DataState()
    data class ClientsLoaded(val clients: Loadable<List<Client>>) : DataState()
    data class ApiStatusLoaded(val apiStatus: ApiStatus) : DataState()
    data class ProjectsLoaded(val projects: Loadable<List<Project>>) : DataState()

    /**
     * Unlike most list payloads here, this list is not wrapped in Loadable, so it carries no state
     * beyond the events themselves; an empty list is the only way to express none.
     */
    data class ExternalCalendarEventsLoaded(val calendarEvents: List<ExternalCalendarEvent>) :
        DataState()

    data class ExternalCalendarIntegrationsLoaded(val integrations: List<ExternalCalendarIntegration>) :
        DataState()

    data class ExternalCalendarsLoaded(val calendars: Loadable<List<ExternalCalendar>>) :
        DataState()

    data class PomodoroInfoLoaded(val pomodoroInfo: Loadable<PomodoroInfo>) : DataState()
    data class TagsLoaded(val tags: Loadable<List<Tag>>) : DataState()
    data class TasksLoaded(val tasks: Loadable<List<Task>>) : DataState()
    data class WorkspacesLoaded(val workspaces: Loadable<List<Workspace>>) : DataState()
    data class UserPreferencesLoaded(val userPreferences: Loadable<UserPreferences>) :
        DataState()

    data class ActiveHintsLoaded(val activeOnboardingHints: Set<AnalyticsEvent>) : DataState()
    data class OrganizationsLoaded(val organizations: List<Organization>) : DataState()
    data class CalendarsLoaded(val calendars: Loadable<List<Calendar>>) : DataState()
    data class TimeEntryInvitationsLoaded(val timeEntryInvitations: Loadable<List<TimeEntryInvitation>>) :
        DataState()

    data class SuggestionsLoaded(val suggestions: Loadable<List<SuggestionItem>>) : DataState()

    data class OmissionSuggestionsLoaded(val omissionSuggestions: Loadable<List<OmissionSuggestion>>) :
        DataState()

    data class ToastMessageLoaded(val message: String) : DataState()
    /**
     * The only case with several properties, and all three are nullable, so any combination of
     * route preferences may be absent at once.
     */
    data class RootTabPreferencesLoaded(
        val userRootRoutePreferences: Destination?,
        val remoteConfiguredNewUserRoute: Destination?,
        val workspaceRootRoutePreference: Destination?,
    ) : DataState()
    data class OrganizationsSubscriptionsLoaded(val subscriptions: List<OrganizationSubscription>) :
        DataState()
    data class GoalsLoaded(val goals: Loadable<List<Goal>>) : DataState()
    data class RatingViewDisplayStateLoaded(val ratingViewDisplayState: RatingViewDisplayState) :
        DataState()

    data class FavoritesLoaded(val favorites: Loadable<List<Favorite>>) : DataState()
    data class HealthConnectInfoLoaded(val healthConnectInfo: HealthConnectInfo) : DataState()
    /**
     * A null user is a legal payload, so handlers must cope with it rather than assume a loaded
     * user.
     */
    data class UserLoaded(val user: User?) : DataState()
    data class ConnectionStateLoaded(val isConnected: Boolean) : DataState()
    /**
     * Null is allowed here, so a consumer cannot assume a sync attempt has ever been recorded.
     */
    data class LastSyncAttemptTimestampLoaded(val lastSyncAttemptTimestamp: OffsetDateTime?) : DataState()
    data class AccountBlankStatusLoaded(val accountWasBlank: Boolean) : DataState()
    data class FeatureConfigLoaded(val featureConfig: FeatureConfig) : DataState()
    /**
     * Keyed by WorkspaceId, so the map holds at most one Team per workspace even though the
     * property name is plural.
     */
    data class TeamLoaded(val teams: Map<WorkspaceId, Team>) : DataState()
    data class CalendarEventsLoaded(val calendarEvents: List<NativeCalendarEvent>) : DataState()
    data class GettingStartedStatusLoaded(val isDone: Boolean) : DataState()
    data class RawFeatureUsageLoaded(val featureUsageTrackData: List<FeatureUsageTrackData>) :
        DataState()

    /**
     * The payload is a raw nullable String, so a null event reaches handlers as a valid message
     * rather than being filtered here.
     */
    data class FeatureUsageEventLoaded(val featureUsageEvent: String?) : DataState()
}
