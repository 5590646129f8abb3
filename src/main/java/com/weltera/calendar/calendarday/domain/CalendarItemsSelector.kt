/*
 * Turns the calendar state into the positioned items of one day. Items are built from stored time
 * entries, device calendar events and external calendar events. Whatever the contextual menu is
 * editing is left out, and its edited copy plus the drag-to-create placeholder are added instead.
 * Only items touching the day in the time service's zone are kept, and they go sorted by start to
 * CalendarEventGrouper, which splits them into columns and gives each item its place. The
 * extension properties below read the selection, the clock preference and the loading flag from
 * the same state.
 */
package com.weltera.calendar.calendarday.domain

import app.calendar.CalendarState
import app.calendar.ColumnLayoutItem
import app.calendar.action.CalendarEventGrouper
import app.calendar.getEndTime
import app.calendar.getStartTime
import app.destination.Destination
import app.timeentry2.CalendarEvent
import app.timeentry2.Project
import app.timeentry2.Selection
import app.timeentry2.Task
import app.util.toZone
import com.weltera.common.Either
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject
import loadable.Loadable
import time.TimeService

/**
 * Lays out the items of one calendar day: its time entries and its device and external calendar
 * events, with the selected item and the drag-to-create span standing in for what they edit.
 * Items that overlap in time are spread over side-by-side columns.
 */
class CalendarItemsSelector @Inject constructor(
    private val calendarLayoutCalculator: CalendarEventGrouper,
    private val timeService: TimeService
) {
    fun select(state: CalendarState, date: OffsetDateTime): List<ColumnLayoutItem> {
        val day = date.toLocalDate()
        // now comes from timeService, not the system clock. It is the end used for running
        // entries. zone decides which local day an item's start and end fall on.
        val now = timeService.nowDateTime()
        val zone = timeService.zoneOffset()
        val selection = state.selectedItem

        // The selected time entry is drawn from its edited copy, so its stored version is left out.
        val selectedIds = (selection as? Selection.SelectedTimeEntry)?.editableTimeEntry?.ids.orEmpty()
        // Deleted entries are hidden even while still present in timeEntries. Every item starts as
        // a single column and gets its real column only from withLayout at the end.
        val timeEntries = state.timeEntries.values
            .filter { it.id !in state.timeEntriesDeleted && it.id !in selectedIds }
            .map { ColumnLayoutItem.TimeEntryItem(it, projectViewModel(state, it.projectId, it.taskId), 0, 1) }

        // Device events store a duration, not an end, so the end is start plus duration. Their ids
        // go in Left, while external events use Right, so both kinds share CalendarEvent without
        // clashing.
        val nativeEvents = state.calendarEvents.values.map {
            CalendarEvent(
                Either.Left(it.id), it.color, it.description, it.startTime, it.startTime.plus(it.duration),
                it.duration, Either.Left(it.calendarId), it.calendarName
            )
        }
        // External events store an end, so the duration is derived: 09:00 to 10:30 gives 90
        // minutes.
        val externalEvents = state.externalCalendarEvents.values.map {
            CalendarEvent(
                Either.Right(it.serverId), it.backgroundColor, it.title, it.startTime, it.endTime,
                Duration.between(it.startTime, it.endTime), Either.Right(it.calendarId), it.calendarName
            )
        }
        val selectedEvent = (selection as? Selection.SelectedCalendarEvent)?.calendarEvent
        // The selected event is dropped when it equals the event held in the selection, and is
        // drawn as the selected item instead.
        val events = (nativeEvents + externalEvents)
            .filter { it != selectedEvent }
            .map { ColumnLayoutItem.CalendarEventItem(it, 0, 1) }

        // Each selection kind becomes its selectable item. A selected time entry takes project,
        // task and client from the edited copy, so unsaved changes show on the calendar.
        val selectedItem: ColumnLayoutItem? = when (selection) {
            is Selection.SelectedTimeEntry -> ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem(
                selection,
                projectViewModel(state, selection.editableTimeEntry.projectId, selection.editableTimeEntry.taskId),
                0,
                1
            )
            is Selection.SelectedCalendarEvent ->
                ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem(selection, selection.calendarEvent.color, 0, 1)
            is Selection.SelectedFitnessEntry -> ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem(selection, 0, 1)
            is Selection.Placeholder -> ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem(selection, 0, 1)
            null -> null
        }

        // The span being dragged out to create a new entry.
        val placeholder = state.localState.placeholderState?.let {
            // The ui times give the drawn span. The span-creation times give the entry that would
            // actually be created, starting from its own base time.
            ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem(
                Selection.Placeholder(
                    uiStartTime = it.uiStartTime,
                    uiDuration = Duration.between(it.uiStartTime, it.uiEndTime),
                    baseTime = it.firstTimeForCreatingFromSpan,
                    actualStartTime = it.startTimeForCreatingFromSpan,
                    actualDuration = Duration.between(it.startTimeForCreatingFromSpan, it.endTimeForCreatingFromSpan)
                ),
                0,
                1
            )
        }

        // An item belongs to every day it touches; a running entry lasts until now.
        val items = (timeEntries + events + listOfNotNull(selectedItem, placeholder))
            .filter {
                // Example: an entry from 23:00 to 01:30 the next day is kept on both days. A
                // running entry started yesterday appears on yesterday and today, because its end
                // is now.
                val start = toZone(it.getStartTime(), zone).toLocalDate()
                val end = toZone(it.getEndTime() ?: now, zone).toLocalDate()
                day in start..end
            }
            .sortedBy { it.getStartTime() }

        // Each group holds items that follow one another without overlapping, so it is one column.
        val columns = calendarLayoutCalculator.groupOverlapping(ArrayList(items))
        // The group index becomes the column index and the group count the column total. With
        // three groups, an item in the second group gets index 1 of 3.
        return columns.flatMapIndexed { index, column ->
            column.map { calendarLayoutCalculator.withLayout(it, columns.size, index) }
        }
    }

    /**
     * Each field is null when its id is null or absent from the state's maps, so an entry without
     * a project shows no project, task colour or client.
     */
    private fun projectViewModel(
        state: CalendarState,
        projectId: Project.ProjectId?,
        taskId: Task.LocalId?
    ): ColumnLayoutItem.ProjectViewModel {
        val project = projectId?.let { state.projects[it] }
        return ColumnLayoutItem.ProjectViewModel(
            projectColor = project?.color,
            projectName = project?.name,
            taskName = taskId?.let { state.tasks[it] }?.name,
            clientName = project?.clientId?.let { state.clients[it] }?.name
        )
    }
}

/** The selected calendar item: the one the contextual menu is open for. */
val CalendarState.selectedItem: Selection?
    get() = backStack.filterIsInstance<Destination.ContextualMenu>().lastOrNull()?.parameter

/**
 * Taken from the user's preferences held in the state.
 */
val CalendarState.is24HourClock: Boolean
    get() = userPreferences.twentyFourHourClockEnabled

/** The calendar's data is still loading until the user is. */
val CalendarState.isLoading: Boolean
    get() = user is Loadable.Uninitialized || user is Loadable.Loading
