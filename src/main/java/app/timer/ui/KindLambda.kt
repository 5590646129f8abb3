/*
 * Picks one body by kind: 0 only casts its argument to SwipeToRevealDirectionState and returns
 * Unit, 1 tests for a loaded user, 2 clears onboarding permissions, and any other kind reads a
 * reminder value.
 */
package app.timer.ui

import app.action.AppState
import app.reminder.ReminderState
import loadable.Loadable
import onboarding.OnboardingState

/** Runs one of several small lambda bodies, chosen by [kind]. */
class KindLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            p0 as SwipeToRevealDirectionState
            Unit
        }
        1 -> (p0 as AppState).user is Loadable.Loaded<*>
        2 -> (p0 as OnboardingState).copy(permissions = emptySet(), hasDeniedCalendarPermissions = null)
        else -> (p0 as ReminderState).value
    }
}
