/*
 * Holds the part of calendar state that the contextual menu reducer works on: the loaded user,
 * workspace, project, time entry and calendar data, the back stack, and the one selected item. The
 * Factory builds it from a CalendarState and returns null when the user isn't loaded or the
 * selection isn't unique. The back stack methods replace only the destinations and keep every
 * other field.
 */
package calendar2

import navigation.pop
import navigation.deeplink.BackStackState
import app.timeentry2.CalendarEvent
import app.timeentry2.CalendarEventSuggestion
import app.timeentry2.Client
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.NativeCalendarEvent
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Selection
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import loadable.Loadable
import app.destination.Destination
import app.destination.Provider
import app.timeentry3.ConfirmationState
import app.calendar.CalendarState

/**
 * selectedItem is fixed when the state is built, so later back stack changes made through copy
 * don't update it.
 */
internal data class ContextualMenuState(
    val user: User,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.OrganizationLocalId, Organization>,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val projects: Map<Project.ProjectId, Project>,
    val clients: Map<Client.ClientLocalId, Client>,
    val userPreferences: UserPreferences,
    override val backStack: List<Destination>,
    val selectedItem: Selection,
    val calendarEvents: Map<String, NativeCalendarEvent>,
    val externalCalendarEvents: Map<ExternalCalendarEvent.ServerId, ExternalCalendarEvent>,
    val eventDetailsSuggestions: Map<CalendarEvent, CalendarEventSuggestion>,
    val confirmableTimeEntryOverrideAction: ConfirmationState?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val toastMessageToShow: String?
) : BackStackState {

    override fun withBackStack(backStack: List<Destination>): ContextualMenuState =
        copy(backStack = backStack)

    /**
     * Delegates to withBackStack, so only backStack changes.
     */
    override fun popBackStack(): ContextualMenuState =
        withBackStack(backStack.pop())

    companion object Factory {
        fun fromCalendarState(calendarState: CalendarState): ContextualMenuState? {
            // Any Loadable state other than Loaded yields null, so no menu state exists until the
            // user has loaded.
            val user = calendarState.user as? Loadable.Loaded ?: return null
            // Every destination that is a Provider yielding a Selection counts. With none, or with
            // two or more, singleOrNull gives null and the factory returns null.
            val selection = calendarState
                .backStack
                .mapNotNull { destination -> (destination as? Provider<*>)?.get() as? Selection }
                .singleOrNull() ?: return null
            // eventDetailsSuggestions is read from localState rather than from the top level of
            // the calendar state.
            return ContextualMenuState(
                user = user.value,
                workspaces = calendarState.workspaces,
                timeEntries = calendarState.timeEntries,
                projects = calendarState.projects,
                clients = calendarState.clients,
                backStack = calendarState.backStack,
                selectedItem = selection,
                calendarEvents = calendarState.calendarEvents,
                userPreferences = calendarState.userPreferences,
                organizations = calendarState.organizations,
                externalCalendarEvents = calendarState.externalCalendarEvents,
                eventDetailsSuggestions = calendarState.localState.eventDetailsSuggestions,
                confirmableTimeEntryOverrideAction = calendarState.confirmableTimeEntryOverrideAction,
                pomodoroInfo = calendarState.pomodoroInfo,
                toastMessageToShow = calendarState.toastMessageToShow,
            )
        }
    }
}
