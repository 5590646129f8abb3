/*
 * Replaces the time entry whose local id matches the selection with a selected item. That item
 * carries project, task and client names resolved from the captured maps; all other entries pass
 * through unchanged.
 */
package app.calendar.action

import app.calendar.ColumnLayoutItem
import app.timeentry2.Client
import app.timeentry2.Client.ClientLocalId
import app.timeentry2.Project
import app.timeentry2.Project.ProjectId
import app.timeentry2.Selection
import app.timeentry2.Task
import app.timeentry2.Task.LocalId
import app.timeentry2.TimeEntryLocalId

class SelectedItemMapper(
    private val selectedItemId: TimeEntryLocalId,
    private val source: Selection,
    private val projects: Map<ProjectId, Project>,
    private val tasks: Map<LocalId, Task>,
    private val clients: Map<ClientLocalId, Client>
) : (ColumnLayoutItem.TimeEntryItem) -> ColumnLayoutItem {
    override fun invoke(item: ColumnLayoutItem.TimeEntryItem): ColumnLayoutItem {
        return if (selectedItemId == item.timeEntry.localId)
            ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem(
                item = source as Selection.SelectedTimeEntry,
                calendarItem = CalendarStateFactory.buildCalendarItem(
                    projects = projects
                    , tasks = tasks
                    , clients = clients,
                    projectId = item.timeEntry.projectId,
                    taskId = item.timeEntry.taskId
                ),
                0,
                0
            )
        else
            item
    }
}
