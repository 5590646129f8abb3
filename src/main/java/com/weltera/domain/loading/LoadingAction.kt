/*
 * Defines the closed set of actions that carry freshly loaded data, with one subclass per kind of
 * data, and a formatter that renders any of them as a one-line debug string. Most subclasses hold
 * a plain value or list. A few wrap the data in Loadable, so that in-progress, failed and
 * uninitialized states travel as actions too. The formatter's when has no else branch over the
 * sealed class, so adding a subclass will not compile until a matching debug branch is written.
 * User-related values are passed through anonymized() before they are printed.
 */
package com.weltera.domain.loading

import loadable.Loadable
import loadable.invoke
import ui.anonymized
import com.weltera.common.feature.domain.NonRestrictableAction
import com.weltera.models.domain.ApiStatus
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
import com.weltera.models.userfeedback.RatingViewDisplayState
import app.suggestions.SuggestionItem
import java.time.OffsetDateTime

/**
 * Lists are reduced to their sizes, so seven projects become "Loaded 7 projects" and their
 * contents are not printed. The user and the preferences are anonymized. Hints, toast text, API
 * status and the feature usage event are printed through their own toString().
 */
fun LoadingAction.formatForDebug(): String =
    when (this) {
        is LoadingAction.WorkspacesLoaded ->
            "Loaded ${workspaces.count()} Workspaces"
        is LoadingAction.TimeEntriesLoaded -> when (timeEntries) {
            is Loadable.Loaded ->
                "Loaded ${timeEntries.value.size} Time Entries"
            is Loadable.Error ->
                "Time entries loading failed ${timeEntries.exception}"
            is Loadable.Loading ->
                "Time Entries loading in progress..."
            is Loadable.Uninitialized ->
                "Time Entries Uninitialized"
        }
        is LoadingAction.ProjectsLoaded ->
            "Loaded ${projects.count()} projects"
        is LoadingAction.ClientsLoaded ->
            "Loaded ${clients.count()} clients"
        is LoadingAction.TagsLoaded ->
            "Loaded ${tags.count()} tags"
        is LoadingAction.TasksLoaded ->
            "Loaded ${tasks.count()} tasks"
        is LoadingAction.UserPreferencesLoaded ->
            "Loaded ${userPreferences.anonymized()}"
        is LoadingAction.UserLoaded ->
            "Loaded ${user.anonymized()}"
        is LoadingAction.CalendarsLoaded ->
            "Loaded ${calendars.count()} calendars"
        is LoadingAction.CalendarEventsLoaded ->
            "Loaded ${calendarEvents.count()} calendar events"
        is LoadingAction.SuggestionsLoaded ->
            "Loaded ${suggestions()?.size} suggestions"
        is LoadingAction.ActiveHintsLoaded ->
            "Loaded $activeOnboardingHints"
        is LoadingAction.RatingViewDisplayStateLoaded ->
            "Loaded Rating view display state: $ratingViewDisplayState"
        is LoadingAction.ExternalCalendarIntegrationsLoaded ->
            "Loaded ${integrations.count()} external calendar integrations"
        is LoadingAction.ExternalCalendarsLoaded ->
            "Loaded ${calendars.count()} external calendars"
        is LoadingAction.ExternalCalendarEventsLoaded ->
            "Loaded ${calendarEvents.count()} external calendar events"
        is LoadingAction.ConnectionStateLoaded ->
            "Loaded connection state isConnected: $isConnected"
        is LoadingAction.FeatureUsageEventLoaded ->
            "Loaded feature usage event $featureUsageEvent"
        is LoadingAction.OrganizationsLoaded ->
            "Loaded ${organizations.count()} Organizations"
        is LoadingAction.OrganizationsSubscriptionsLoaded ->
            "Loaded ${subscriptions.count()} Organizations Subscriptions"
        is LoadingAction.ToastMessageLoaded ->
            "Loaded $message toast message"
        is LoadingAction.ApiStatusLoaded ->
            "Loaded $apiStatus api status"
        is LoadingAction.FavoritesLoaded -> when (favorites) {
            is Loadable.Loaded -> "Loaded ${favorites.value.count()} favorites"
            else -> "Loaded favorites: $favorites"
        }
        is LoadingAction.LastSyncAttemptTimestampLoaded ->
            "Loaded last sync attempt time: $lastSyncAttemptTimestamp"
        is LoadingAction.PomodoroInfoLoaded -> {
            // Only the editable time entries are hidden; the rest of the loaded info is printed as is
            val pomodoroInfoDescription = when (pomodoroInfo) {
                is Loadable.Loaded -> {
                    // Fields are written out by hand instead of using the info's toString(), so
                    // that only the editable time entries are anonymized. Any field added to the
                    // Pomodoro info will not appear in this string until it is listed here.
                    val info = pomodoroInfo.value
                    "Loaded(focusTimeEntryId=${info?.focusTimeEntryId}, " +
                        "breakTimeEntryId=${info?.breakTimeEntryId}, " +
                        "focusEditableTimeEntry=${info?.focusEditableTimeEntry.anonymized()}, " +
                        "breakEditableTimeEntry=${info?.breakEditableTimeEntry.anonymized()}, " +
                        "sessionLength=${info?.sessionLength})"
                }
                else -> pomodoroInfo.toString()
            }
            "Loaded $pomodoroInfoDescription Pomodoro info"
        }
    }

/**
 * Each subclass is a data class, so two actions carrying equal values compare equal. Only
 * UserLoaded, ActiveHintsLoaded, RatingViewDisplayStateLoaded and ConnectionStateLoaded also
 * implement NonRestrictableAction.
 */
sealed class LoadingAction {
    /**
     * The user is nullable. The debug string shows it only after passing it through anonymized().
     */
    data class UserLoaded(val user: User?) : LoadingAction(), NonRestrictableAction
    data class TagsLoaded(val tags: List<Tag>) : LoadingAction()
    data class WorkspacesLoaded(val workspaces: List<Workspace>) : LoadingAction()
    data class ProjectsLoaded(val projects: List<Project>) : LoadingAction()
    data class ClientsLoaded(val clients: List<Client>) : LoadingAction()
    data class TasksLoaded(val tasks: List<Task>) : LoadingAction()
    /**
     * Unlike the plain-list actions, this one can report loading, error or uninitialized states.
     * formatForDebug handles each of the four Loadable cases, and for an error it includes the
     * exception in the text.
     */
    data class TimeEntriesLoaded(val timeEntries: Loadable<List<TimeEntry>>) : LoadingAction()
    data class UserPreferencesLoaded(val userPreferences: UserPreferences) : LoadingAction()
    data class CalendarsLoaded(val calendars: List<Calendar>) : LoadingAction()
    /**
     * The debug text reads the size through loadable's invoke with a safe call, so a null result
     * prints as "Loaded null suggestions".
     */
    data class SuggestionsLoaded(val suggestions: Loadable<List<SuggestionItem>>) : LoadingAction()
    data class CalendarEventsLoaded(val calendarEvents: List<NativeCalendarEvent>) : LoadingAction()
    /**
     * Held as a Set, so a hint cannot appear twice. The formatter prints the whole set rather than
     * a count.
     */
    data class ActiveHintsLoaded(val activeOnboardingHints: Set<OnboardingHint>) : LoadingAction(), NonRestrictableAction
    data class RatingViewDisplayStateLoaded(val ratingViewDisplayState: RatingViewDisplayState) : LoadingAction(), NonRestrictableAction
    data class ExternalCalendarIntegrationsLoaded(val integrations: List<ExternalCalendarIntegration>) : LoadingAction()
    data class ExternalCalendarsLoaded(val calendars: List<ExternalCalendar>) : LoadingAction()
    data class ExternalCalendarEventsLoaded(val calendarEvents: List<ExternalCalendarEvent>) : LoadingAction()
    /**
     * A plain flag rather than a list, printed verbatim, for example "Loaded connection state
     * isConnected: true".
     */
    data class ConnectionStateLoaded(val isConnected: Boolean) : LoadingAction(), NonRestrictableAction
    /**
     * Nullable. A null event is interpolated as the text "null".
     */
    data class FeatureUsageEventLoaded(val featureUsageEvent: String?) : LoadingAction()
    data class OrganizationsLoaded(val organizations: List<Organization>) : LoadingAction()
    data class OrganizationsSubscriptionsLoaded(val subscriptions: List<OrganizationSubscription>) : LoadingAction()
    data class ToastMessageLoaded(val message: String) : LoadingAction()
    data class ApiStatusLoaded(val apiStatus: ApiStatus) : LoadingAction()
    /**
     * Nullable. An absent timestamp is logged as "Loaded last sync attempt time: null".
     */
    data class LastSyncAttemptTimestampLoaded(val lastSyncAttemptTimestamp: OffsetDateTime?) : LoadingAction()
    /**
     * The Loadable holds a nullable PomodoroInfo, so even the Loaded state may carry no info. That
     * is why the formatter reads every field through safe calls, which yields, for example,
     * focusTimeEntryId=null.
     */
    data class PomodoroInfoLoaded(val pomodoroInfo: Loadable<PomodoroInfo?>) : LoadingAction()
    /**
     * In the debug text only the Loaded state is counted, giving "Loaded 2 favorites". Any other
     * state falls back to the Loadable's own toString().
     */
    data class FavoritesLoaded(val favorites: Loadable<List<Favorite>>) : LoadingAction()
}
