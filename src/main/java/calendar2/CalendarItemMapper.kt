/*
 * Turns the selected item in a ContextualMenuState into the matching ContextualMenu. Calendar
 * events, fitness entries and time entries each get their own menu, and each menu carries a
 * formatted time range. For a time entry it also picks the action set from whether the entry is
 * running or complete. It then looks up the entry's project and that project's client in the
 * state's maps. The shared formatter picks a 12- or 24-hour format from the user's preference and
 * treats a missing end time as the current moment.
 */
package calendar2

import app.calendar.getEndTime
import app.calendar.getStartTime
import app.projectview.ProjectViewModel
import app.timeentry4.isComplete
import app.timeentry4.isRunning
import app.util.toLocalZone
import com.weltera.common.formatting.TimeFormats
import calendar2.ContextualMenu.CalendarEventContextualMenu
import calendar2.ContextualMenu.FitnessEntryContextualMenu
import calendar2.ContextualMenu.TimeEntryContextualMenu
import app.timeentry2.Project
import app.timeentry2.Selection as SelectedItem
import app.timeentry2.Selection.Placeholder
import app.timeentry2.Selection.SelectedCalendarEvent
import app.timeentry2.Selection.SelectedFitnessEntry
import app.timeentry2.Selection.SelectedTimeEntry
import loadable.Executable
import java.security.InvalidParameterException
import java.time.OffsetDateTime
import javax.inject.Inject

internal class ContextualMenuDisplaySelector @Inject constructor() : Executable<ContextualMenuState, ContextualMenu> {

    override suspend fun execute(value: ContextualMenuState): ContextualMenu {
        val selected = value.selectedItem
        return when (selected) {
            is Placeholder -> throw InvalidParameterException()
            is SelectedCalendarEvent -> {
                val duration = formatTimeRange(value, selected)
                val mCalendarItem = selected.calendarEvent
                CalendarEventContextualMenu(
                    mCalendarItem.description,
                    duration,
                    mCalendarItem.color,
                    mCalendarItem.calendarName
                )
            }

            is SelectedFitnessEntry -> {
                val duration = formatTimeRange(value, selected)
                FitnessEntryContextualMenu(
                    selected.fitnessEntry.name,
                    duration
                )
            }

            is SelectedTimeEntry -> {
                val timeString = formatTimeRange(value, selected)
                val editable = selected.editableTimeEntry
                // Running is checked first, so an entry that is both running and complete gets the
                // full set, and an entry that is neither throws. deletable is passed as withEdit,
                // which gates only Duplicate.
                val actionIds = when {
                    editable.isRunning -> MenuType.FullEventActions(editable.deletable)
                    editable.isComplete -> MenuType.CompactEventActions(editable.deletable)
                    else -> throw IllegalStateException("Invalid calendar item type")
                }
                // A project missing from the map leaves projectViewModel null. A missing client
                // still keeps the project, with a null client name.
                val project = value.projects[editable.projectId]
                val client = project?.let { obj: Project -> value.clients[obj.clientId] }
                val projectViewModel = if (project == null) null else ProjectViewModel(
                    project.id,
                    project.name,
                    project.color,
                    if (client == null) null else client.name
                )
                TimeEntryContextualMenu(
                    editable.description,
                    timeString,
                    projectViewModel,
                    actionIds
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun formatTimeRange(state: ContextualMenuState, selection: SelectedItem): String {
            val use24HourClock = state.userPreferences.twentyFourHourClockEnabled
            // Both ends are converted to the local zone before formatting, so the range reads in
            // local time.
            val startTime = toLocalZone(selection.getStartTime()).format(
                if (use24HourClock) TimeFormats.TwentyFourHoursFormat.hoursAndMinutes else TimeFormats.TwelveHoursFormat.hoursAndMinutesAMPM
            )
            // An item without an end time is still running, so it ends now
            val endTime = toLocalZone(selection.getEndTime() ?: OffsetDateTime.now())
            return "$startTime - ${
                endTime.format(
                    if (use24HourClock) TimeFormats.TwentyFourHoursFormat.hoursAndMinutes else TimeFormats.TwelveHoursFormat.hoursAndMinutesAMPM
                )
            }"
        }
    }
}
