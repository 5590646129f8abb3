/*
 * A one-argument function whose work depends on kind. Kind 0 turns a goal id into a goal-tapped
 * action for the action callback. Any other kind returns a loading state updated with the
 * getting-started status that action carries.
 */
package app.timer.ui

import app.goals.GoalsAction
import app.timeentry2.Goal
import app.state.DataState
import app.state.LoadingState

class GoalsActionFunction(
    val kind: Int,
    val action: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val id = p1 as Goal.Id
                val myAction = action as (Any?) -> Unit
                myAction(GoalsAction.GoalTapped(id))
                return Unit
            }
            else -> {
                val l = p1 as LoadingState
                val s = action as DataState.GettingStartedStatusLoaded
                var l2 = l
                // copy keeps every other loading-state field unchanged and replaces only the
                // getting-started status.
                l2 = l2.copy(
                    gettingStartedStatus = s.gettingStartedStatus
                )
                return l2
            }
        }
    }
}
