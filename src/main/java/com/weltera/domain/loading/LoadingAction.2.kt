package com.weltera.domain.loading

import loadable.Loadable
import com.weltera.common.feature.domain.NonRestrictableAction
import com.weltera.models.domain.ApiStatus
import com.weltera.models.domain.Calendar
import com.weltera.models.domain.Client
import com.weltera.models.domain.ExternalCalendar
import com.weltera.models.domain.ExternalCalendarEvent
import com.weltera.models.domain.ExternalCalendarIntegration
import com.weltera.models.domain.NativeCalendarEvent
import com.weltera.models.domain.OnboardingHint
import com.weltera.models.domain.Organization
import com.weltera.models.domain.OrganizationSubscription
import com.weltera.models.domain.PomodoroInfo
import com.weltera.models.domain.Project
import com.weltera.models.domain.Tag
import com.weltera.models.domain.Task
import com.weltera.models.domain.TimeEntry
import com.weltera.models.domain.User
import com.weltera.models.domain.UserPreferences
import com.weltera.models.domain.Workspace
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.timer.suggestions.domain.Suggestion

import java.time.OffsetDateTime

/**
 * Each subclass carries the result of one load into the reducer, so adding a subtype makes every
 * exhaustive `when` over LoadingAction stop compiling until that branch handles it.
 */
sealed class LoadingAction {
    /**
     * A null user is a valid result, distinct from a failed load, and it is also a
     * NonRestrictableAction.
     */
    data class UserLoaded(val user: User?) : LoadingAction(), NonRestrictableAction
    data class TagsLoaded(val tags: List<Tag>) : LoadingAction()
    data class WorkspacesLoaded(val workspaces: List<Workspace>) : LoadingAction()
    data class ProjectsLoaded(val projects: List<Project>) : LoadingAction()
    data class ClientsLoaded(val clients: List<Client>) : LoadingAction()
    data class TasksLoaded(val tasks: List<Task>) : LoadingAction()
    /**
     * Wrapped in Loadable rather than a bare list, so an in-progress or failed load can be told
     * apart from an empty list of entries.
     */
    data class TimeEntriesLoaded(val timeEntries: Loadable<List<TimeEntry>>) : LoadingAction()
    data class UserPreferencesLoaded(val userPreferences: UserPreferences) : LoadingAction()
    data class CalendarsLoaded(val calendars: List<Calendar>) : LoadingAction()
    data class SuggestionsLoaded(val suggestions: Loadable<List<Suggestion>>) : LoadingAction()
    data class CalendarEventsLoaded(val calendarEvents: List<NativeCalendarEvent>) : LoadingAction()
    /**
     * The subtypes that implement NonRestrictableAction are only these four: user, hints, rating
     * state and connection state.
     */
    data class ActiveHintsLoaded(val activeOnboardingHints: Set<OnboardingHint>) : LoadingAction(), NonRestrictableAction
    data class RatingViewDisplayStateLoaded(val ratingViewDisplayState: RatingViewDisplayState) : LoadingAction(), NonRestrictableAction
    data class ExternalCalendarIntegrationsLoaded(val integrations: List<ExternalCalendarIntegration>) : LoadingAction()
    data class ExternalCalendarsLoaded(val calendars: List<ExternalCalendar>) : LoadingAction()
    data class ExternalCalendarEventsLoaded(val calendarEvents: List<ExternalCalendarEvent>) : LoadingAction()
    data class ConnectionStateLoaded(val isConnected: Boolean) : LoadingAction(), NonRestrictableAction
    data class FeatureUsageEventLoaded(val featureUsageEvent: String?) : LoadingAction()
    data class OrganizationsLoaded(val organizations: List<Organization>) : LoadingAction()
    data class OrganizationsSubscriptionsLoaded(val subscriptions: List<OrganizationSubscription>) : LoadingAction()
    data class ToastMessageLoaded(val message: String) : LoadingAction()
    data class ApiStatusLoaded(val apiStatus: ApiStatus) : LoadingAction()
    /**
     * Null is allowed, for when there is no sync attempt to report.
     */
    data class LastSyncAttemptTimestampLoaded(val lastSyncAttemptTimestamp: OffsetDateTime?) : LoadingAction()
    /**
     * The wrapper allows both an unfinished load and a loaded null value, which are two different
     * states.
     */
    data class PomodoroInfoLoaded(val pomodoroInfo: Loadable<PomodoroInfo?>) : LoadingAction()
}
