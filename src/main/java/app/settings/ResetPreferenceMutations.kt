/*
 * Holds three single-argument transforms chosen by branch: turning off the rating prompt in user
 * preferences, mapping a stored project to its summary, and closing the top reports screen.
 */
package app.settings

import app.common.LoadingState
import app.mapper.toProjectSummary
import app.model.DatabaseProject
import app.reports.ReportsState
import app.timeentry2.UserPreferences
import navigation.pop

class ResetPreferenceMutations(@JvmField val branch: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> return (p1 as UserPreferences).copy(showRatingPrompt = false)

            1 -> return (p1 as DatabaseProject).toProjectSummary()

            else -> {
                val state = p1 as ReportsState
                // Popping and resetting loading in one copy leaves the reports state idle once the
                // screen closes.
                return state.copy(
                    backStack = state.backStack.pop(),
                    loadingState = LoadingState.Idle,
                )
            }
        }
    }
}
