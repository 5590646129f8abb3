/*
 * Lifts a time entries log action into the top-level Action's TimeEntriesLog case, through one
 * shared instance.
 */
package app.reducers

import app.timer2.Action
import timelog.TimeEntriesLogAction

class TimeEntriesLogActionFactory : (TimeEntriesLogAction) -> Action {
    override fun invoke(logAction: TimeEntriesLogAction) =
        Action.TimeEntriesLog(logAction)
    companion object {
        val instance = TimeEntriesLogActionFactory()
    }
}
