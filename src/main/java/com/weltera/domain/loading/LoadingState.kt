package com.weltera.domain.loading

import loadable.Loadable
import app.effects2.AppStatusState
import app.timeentry2.Calendar
import app.timeentry2.Client
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.Favorite
import app.timeentry2.NativeCalendarEvent
import com.weltera.models.domain.OnboardingHint
import app.timeentry2.Organization
import app.timeentry2.OrganizationSubscription
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.models.navigation.Route
import com.weltera.models.userfeedback.RatingViewDisplayState
import app.suggestions.SuggestionItem

/**
 * Slice of app state used by the loading feature. Only user, timeEntries, suggestions,
 * pomodoroInfo and favorites are Loadable, so only they carry a loading status; the other collections are plain
 * values that start empty. The nullable featureUsageEventToEmit and toastMessageToShow hold a
 * pending one-off event or message, with null meaning nothing is waiting. As a data class, every
 * change is made through copy, and equality compares all fields, including the full collections.
 */
data class LoadingState(
    val user: Loadable<User>,
    val organizations: Collection<Organization>,
    val workspaces: Collection<Workspace>,
    val projects: Collection<Project>,
    val clients: Collection<Client>,
    val tags: Collection<Tag>,
    val tasks: Collection<Task>,
    val timeEntries: Loadable<Collection<TimeEntry>>,
    val suggestions: Loadable<List<SuggestionItem>>,
    val calendars: Collection<Calendar>,
    val calendarEvents: Collection<NativeCalendarEvent>,
    val activeOnboardingHints: Set<OnboardingHint>,
    val userPreferences: UserPreferences,
    val ratingViewDisplayState: RatingViewDisplayState,
    val backStack: List<Route>,
    val externalCalendarIntegrations: Collection<ExternalCalendarIntegration>,
    val externalCalendars: Collection<ExternalCalendar>,
    val externalCalendarEvents: Collection<ExternalCalendarEvent>,
    val isConnectedToNetwork: Boolean,
    val featureUsageEventToEmit: String?,
    val organizationsSubscriptions: Collection<OrganizationSubscription>,
    val toastMessageToShow: String?,
    val appStatusState: AppStatusState,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val favorites: Loadable<Collection<Favorite>>,
)
