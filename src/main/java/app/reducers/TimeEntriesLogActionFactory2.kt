/*
 * Wraps a time-entries-log action in the timer's Action.TimeEntriesLog case.
 */
package app.reducers

import app.timelog.TimeEntriesLogAction
import app.timer2.Action

object TimeEntriesLogActionFactory2 : (TimeEntriesLogAction) -> Action {

    override fun invoke(action: TimeEntriesLogAction): Action = Action.TimeEntriesLog(action)
}
