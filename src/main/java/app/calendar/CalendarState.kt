/*
 * Holds an immutable snapshot of a calendar screen's state: domain entities in maps keyed by their
 * ids, device and external calendar data, permission counters, preferences and screen-only
 * LocalState. Changes come from data-class copy, and the BackStackState overrides let navigation
 * code replace or pop the back stack without touching any other field.
 */
package app.calendar

import app.calendar.action.DragToCreateTimeEntryState
import app.destination.Destination
import app.effects2.AppStatusState
import app.timeentry2.AnalyticsEvent
import app.timeentry2.CalendarEvent
import app.timeentry2.CalendarEventSuggestion
import app.timeentry2.Calendar
import app.timeentry2.Client
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.Favorite
import app.timeentry2.FeatureConfig
import app.timeentry2.NativeCalendarEvent
import app.timeentry2.Organization
import app.timeentry2.PendingState
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry3.ConfirmationState
import com.weltera.models.domain.HealthConnectInfo
import navigation.pop
import loadable.Loadable
import navigation.deeplink.BackStackState
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Being a data class, equality covers every property, so two states differing only in, say,
 * toastMessageToShow are unequal. Device calendars and their events are keyed by plain String ids,
 * while external calendars and events use their ServerId types.
 */
data class CalendarState(
    val user: Loadable<User>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val projects: Map<Project.ProjectId, Project>,
    val tasks: Map<Task.LocalId, Task>,
    val tags: Map<Tag.LocalId, Tag>,
    val clients: Map<Client.ClientLocalId, Client>,
    val favorites: Map<Favorite.LocalId, Favorite>,
    override val backStack: List<Destination>,
    val calendars: Map<String, Calendar>,
    val calendarEvents: Map<String, NativeCalendarEvent>,
    val externalCalendars: Map<ExternalCalendar.ServerId, ExternalCalendar>,
    val externalCalendarEvents: Map<ExternalCalendarEvent.ServerId, ExternalCalendarEvent>,
    val userPreferences: UserPreferences,
    val calendarPermissionWasGranted: Boolean,
    val calendarPermissionRequestsCount: Int,
    val torveRioWasVisitedBefore: Boolean,
    val localState: LocalState,
    val appStatusState: AppStatusState,
    val confirmableTimeEntryOverrideAction: ConfirmationState?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val entriesPendingDeletion: PendingState,
    val timeEntriesDeleted: Set<TimeEntry.LocalId>,
    val healthConnectInfo: HealthConnectInfo,
    val rootTabPreference: Destination?,
    val newUserRootTab: Destination?,
    val selectedDate: LocalDate,
    val featureConfig: FeatureConfig?,
    val loadedOnboardingHints: Set<AnalyticsEvent>,
    val toastMessageToShow: String?,
) : BackStackState {
    // The eventDetailsSuggestions lookups rely on CalendarEvent's equals and hashCode, since it is
    // the map key. LocalState keeps its own calendarEvents map, separate from the outer one.
    data class LocalState(
        val calendarEvents: Map<String, NativeCalendarEvent>,
        val availableDates: List<OffsetDateTime>,
        val visibleDates: List<OffsetDateTime>,
        val shouldRequestCalendarPermission: Boolean,
        val shouldShowCalendarPermissionDeniedDialog: Boolean,
        val shouldScrollToTop: Boolean,
        val placeholderState: DragToCreateTimeEntryState?,
        val eventDetailsSuggestions: Map<CalendarEvent, CalendarEventSuggestion>,
    ) {
        /**
         * Builds an empty LocalState: empty maps and date lists, all three flags false and no drag
         * placeholder. Arguments are positional, so reordering the three Booleans or the two date
         * lists in the primary constructor would silently swap their defaults.
         */
        constructor() : this(
            mapOf(),
            listOf(),
            listOf(),
            false,
            false,
            false,
            null,
            mapOf()
        )
    }

    // copy is shallow, so the new state shares every other map and object with the old one.
    override fun withBackStack(backStack: List<Destination>): CalendarState = this.copy(backStack = backStack)

    // Goes through withBackStack so the result keeps every other field and only the back stack
    // loses its top destination.
    override fun popBackStack(): CalendarState =
        withBackStack(this.backStack.pop())
}
