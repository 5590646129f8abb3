/*
 * Bundles three state functions behind one kind switch: 0 looks up a loaded time entry by the
 * captured id, 1 records a TeamLoaded action's workspace as loaded in TeamState, and any other
 * value toggles an EditableGoal's end date.
 */
package timelog

import addedit.goal.AddEditGoalReducer
import app.team.TeamAction
import app.team.TeamState
import app.timeentry2.EditableGoal
import app.timeentry2.TimeEntry
import loadable.Loadable
import loadable.loadedMapOrEmpty

class StateMapper(private val kind: Int, private val captured: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Yields null when the id has no entry in the map.
        0 -> (p1 as TimeEntriesLogState).timeEntries.loadedMapOrEmpty()[captured as TimeEntry.LocalId]
        1 -> (p1 as TeamState).let { state ->
            val action = captured as TeamAction
            // captured must be a TeamLoaded; any other TeamAction makes this cast throw
            // ClassCastException.
            val data = (action as TeamAction.TeamLoaded)
            // Adding the pair replaces any earlier request state stored for the same workspaceId.
            state.withLoadTeamDataRequest(state.loadTeamDataRequest + (data.workspaceId to Loadable.Loaded(Unit)))
        }
        else -> (p1 as EditableGoal).let { goal ->
            // Toggles the end date: sets one 30 days ahead, or clears the existing one
            if (goal.endDate == null) goal.copy(endDate = (captured as AddEditGoalReducer).timeService.today().plusDays(30L))
            else goal.copy(endDate = null)
        }
    }
}
