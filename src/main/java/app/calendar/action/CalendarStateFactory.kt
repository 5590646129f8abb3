/*
 * Builds a calendar-item factory from the screen state and provides static helpers for the
 * calendar layout. One helper tests whether a day falls within an event's span, and the other
 * joins project, task and client lookups into display names.
 */
package app.calendar.action

import app.calendar.ColumnLayoutItem
import app.timeentry2.Client
import app.timeentry2.Client.ClientLocalId
import app.timeentry2.Project
import app.timeentry2.Project.ProjectId
import app.timeentry2.Task
import app.timeentry2.Task.LocalId
import app.ui.compose.ActionLambda
import layout.CalendarItem
import loadable.Executable
import time.TimeService
import java.time.LocalDate
import java.time.OffsetDateTime

internal class CalendarStateFactory(
    val calendarLayoutCalculator: CalendarEventGrouper,
    val timeService: TimeService
) : Executable<CalendarScreenState, (OffsetDateTime) -> CalendarItem> {

    /**
     * Delegates to ActionLambda with kind 2, passing this factory so its grouper and time service
     * travel with the input; control is not used.
     */
    override fun execute(
        input: CalendarScreenState,
        control: Control
    ): (OffsetDateTime) -> CalendarItem = ActionLambda(input, 2, this)

    companion object {

        @JvmStatic
        fun isDateWithinRange(
            date: LocalDate,
            startTime: OffsetDateTime,
            endTime: OffsetDateTime,
        ): Boolean {
            val startDate = startTime.toLocalDate()
            val endDate = endTime.toLocalDate()
            // Both ends are inclusive, so a span from the 3rd to the 5th contains the 5th. If the
            // end date precedes the start date the range is empty and the result is false.
            return (startDate..endDate).contains(date)
        }

        @JvmStatic
        fun buildCalendarItem(
            projects: Map<ProjectId, Project>,
            tasks: Map<LocalId, Task>,
            clients: Map<ClientLocalId, Client>,
            projectId: ProjectId,
            taskId: LocalId
        ): ColumnLayoutItem.ProjectViewModel {
            val project = projects[projectId]
            val task = tasks[taskId]
            // Missing ids yield null fields rather than failing. A missing project also nulls the
            // client lookup key, so clientName is null as well.
            return ColumnLayoutItem.ProjectViewModel(
                projectColor = project?.color,
                projectName = project?.name,
                taskName = task?.name,
                clientName = clients[project?.clientId]?.name
            )
        }
    }
}
