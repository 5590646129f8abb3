/*
 * Holds one immutable snapshot of what the calendar feature needs: domain entities keyed by their
 * ids, native and external calendars with their events, permission flags and counters, and a
 * nested LocalState for view data such as the selected and visible dates and the span being
 * created. Changes are made by copying, and the back stack is swapped through changeBackStack so
 * navigation code can update it without touching the other fields.
 */
package com.weltera.calendar.common.domain

import loadable.Loadable
import com.weltera.common.feature.domain.AppStatusAwareState
import app.effects2.AppStatusState
import com.weltera.common.feature.navigation.BackStackAwareState
import com.weltera.common.feature.timeentry.ConfirmableTimeEntryAction
import app.timeentry2.Calendar
import app.timeentry2.CalendarEvent
import com.weltera.models.domain.CalendarEventDetailsSuggestion
import app.timeentry2.Client
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.NativeCalendarEvent
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.models.navigation.Route
import java.time.OffsetDateTime

/**
 * Because this is a data class, equality and hashing compare every property, so two states differ
 * if any map, set or flag differs; the two id sets cannot hold duplicates.
 */
data class CalendarState(
    val user: Loadable<User>,
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val organizations: Map<Organization.LocalId, Organization>,
    val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
    val projects: Map<Project.LocalId, Project>,
    val tasks: Map<Task.LocalId, Task>,
    val tags: Map<Tag.LocalId, Tag>,
    val clients: Map<Client.LocalId, Client>,
    override val backStack: List<Route>,
    val calendars: Map<String, Calendar>,
    val calendarEvents: Map<String, NativeCalendarEvent>,
    val externalCalendars: Map<ExternalCalendar.ServerId, ExternalCalendar>,
    val externalCalendarEvents: Map<ExternalCalendarEvent.ServerId, ExternalCalendarEvent>,
    val userPreferences: UserPreferences,
    val calendarPermissionWasGranted: Boolean,
    val calendarPermissionRequestsCount: Int,
    val torveRioWasVisitedBefore: Boolean,
    val localState: LocalState,
    override val appStatusState: AppStatusState,
    val confirmableTimeEntryAction: ConfirmableTimeEntryAction?,
    val pomodoroInfo: Loadable<PomodoroInfo>,
    val entriesPendingDeletion: Set<TimeEntry.LocalId>,
    val entriesDeleted: Set<TimeEntry.LocalId>
) : BackStackAwareState<CalendarState>,
    AppStatusAwareState {
    /**
     * Returns a copy with only the back stack replaced; every other field, including localState,
     * is carried over unchanged.
     */
    override fun changeBackStack(route: List<Route>): CalendarState =
        copy(backStack = route)

    /**
     * Outside the module only selectedDate is readable, since all the other properties are
     * internal.
     */
    data class LocalState(
        val selectedDate: OffsetDateTime,
        internal val calendarEvents: Map<String, NativeCalendarEvent>,
        internal val availableDates: List<OffsetDateTime>,
        internal val visibleDates: List<OffsetDateTime>,
        internal val shouldRequestCalendarPermission: Boolean,
        internal val shouldScrollToTop: Boolean,
        internal val firstTimeForCreatingFromSpan: OffsetDateTime?,
        internal val startTimeForCreatingFromSpan: OffsetDateTime?,
        internal val endTimeForCreatingFromSpan: OffsetDateTime?,
        internal val eventDetailsSuggestions: Map<CalendarEvent, CalendarEventDetailsSuggestion>,
    ) {
        // Builds an empty starting state whose selected date is the current moment from the system
        // clock and default offset, so two instances built at different times are not equal.
        constructor() : this(
            selectedDate = OffsetDateTime.now(),
            calendarEvents = emptyMap(),
            availableDates = emptyList(),
            visibleDates = emptyList(),
            shouldRequestCalendarPermission = false,
            shouldScrollToTop = false,
            firstTimeForCreatingFromSpan = null,
            startTimeForCreatingFromSpan = null,
            endTimeForCreatingFromSpan = null,
            eventDetailsSuggestions = emptyMap(),
        )
    }

    /**
     * Empty, but it lets extension members be declared on CalendarState.Companion and called
     * through the type name.
     */
    companion object
}
