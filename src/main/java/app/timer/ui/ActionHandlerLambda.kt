/*
 * Runs one of four actions chosen by type, and each one casts the incoming value and the captured
 * target to the types that branch expects. Branch 0 sends a goal deletion request. Branches 1 and
 * 2 build a new state from an old one. The else branch unbinds a service connection. If either
 * cast gets the wrong type, it throws ClassCastException.
 */
package app.timer.ui

import android.content.ServiceConnection
import app.goals.GoalAction
import app.state.DataState
import app.state.LoadingState
import app.timeentry.EditorState
import app.timeentry.TimeEntryEditAction
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Goal
import app.timeentry3.TimeEntryAction
import com.weltera.ui.MainActivity

class ActionHandlerLambda(
    val type: Int,
    val target: Any?,
) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        val __ = target
        return when (type) {
            0 -> {
                val goalId = value as Goal.LocalId
                val sendGoalsAction = __ as ((GoalAction) -> Unit)
                sendGoalsAction(GoalAction.MarkedForDeletion(goalId))
                Unit
            }
            1 -> {
                val loadingState = value as LoadingState
                val action = __ as DataState
                // Target must be DataState.ProjectsLoaded here. Only the projects list changes in
                // the copied LoadingState.
                loadingState.copy(projects = (action as DataState.ProjectsLoaded).projects)
            }
            2 -> {
                val editorState = value as EditorState
                val action = __ as TimeEntryEditAction
                val handling = action as TimeEntryEditAction.TimeEntryHandling
                // The editor takes the updated entry only if it passes the editor's entry filter
                // and its startTime is null. In every other case, including any other current
                // action, the state comes back unchanged.
                if (handling.currentAction() is TimeEntryAction.TimeEntriesUpdated) {
                    val updatedEntry = (handling.currentAction() as TimeEntryAction.TimeEntriesUpdated).timeEntry
                    if (editorState.entryFilter.matches(updatedEntry) && (handling.currentAction() as TimeEntryAction.TimeEntriesUpdated).timeEntry.startTime == null) {
                        editorState.copy(editableTimeEntry = EditableTimeEntry.fromTimeEntry((handling.currentAction() as TimeEntryAction.TimeEntriesUpdated).timeEntry))
                    } else {
                        editorState
                    }
                } else {
                    editorState
                }
            }
            else -> {
                // Any type other than 0, 1 or 2 lands here, so target must be a MainActivity.
                val connection = value as ServiceConnection
                val context = __ as MainActivity
                context.unbindService(connection)
                Unit
            }
        }
    }
}
