package calendar2

import app.calendar.getEndTime
import app.calendar.getStartTime
import app.projectview.ProjectViewModel
import app.timeentry4.isComplete
import app.timeentry4.isRunning
import app.util.toLocalZone
import calendar2.ContextualMenu.CalendarEventContextualMenu
import calendar2.ContextualMenu.FitnessEntryContextualMenu
import calendar2.ContextualMenu.TimeEntryContextualMenu
import app.timeentry2.Project
import app.calendar.SelectedItem
import app.calendar.SelectedItem.Placeholder
import app.calendar.SelectedItem.SelectedCalendarEvent
import app.calendar.SelectedItem.SelectedFitnessEntry
import app.calendar.SelectedItem.SelectedTimeEntry
import loadable.Executable
import timeformat.Hour12Formats
import timeformat.Hour24Formats
import java.security.InvalidParameterException
import java.time.OffsetDateTime

/**
 * Maps the selected calendar item to its contextual menu. A placeholder has no menu and throws
 * InvalidParameterException.
 */
class CalendarItemMapper : Executable<ContextualMenuState, ContextualMenu> {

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
                    selected.fitnessEntry.description,
                    duration
                )
            }

            is SelectedTimeEntry -> {
                // The time text is built the same way for every item kind, using the user's 12 or
                // 24 hour preference.
                val timeString = formatTimeRange(value, selected)
                val editable = selected.editableTimeEntry
                // Running entries get the full set and completed ones the compact set. Any other
                // state throws. Duplicate is shown only when the entry is deletable.
                val actionIds = when {
                    editable.isRunning -> MenuType.FullEventActions(editable.deletable)
                    editable.isComplete -> MenuType.CompactEventActions(editable.deletable)
                    else -> throw IllegalStateException("Invalid calendar item type")
                }
                // If the project is missing, there is no project view model. If only the client is
                // missing, the client name is null.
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
            // Both ends share one clock format, chosen from the user preference.
            val use24HourClock = state.userPreferences.use24HourClock
            val startTime = selection.getStartTime().toLocalZone().format(
                if (use24HourClock) Hour24Formats.TIME else Hour12Formats.TIME
            )
            // An item without an end time is still running, so it ends now
            val endTime = (selection.getEndTime() ?: OffsetDateTime.now()).toLocalZone()
            // Produces "start - end", with both times converted to the local zone.
            return "$startTime - ${
                endTime.format(
                    if (use24HourClock) Hour24Formats.TIME else Hour12Formats.TIME
                )
            }"
        }
    }
}
