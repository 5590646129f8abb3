/*
 * Lets anything holding a current time entry action serve as an ActionWrapper, with action
 * returning currentAction.
 */
package app.timeentry3

import loadable.ActionWrapper

interface TimeEntryActionSource : ActionWrapper<TimeEntryAction> {
    val currentAction: TimeEntryAction

    override val action: TimeEntryAction get() = currentAction
}
