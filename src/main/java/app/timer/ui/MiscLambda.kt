/*
 * Small state and value transforms chosen by kind, each casting its argument unchecked.
 */
package app.timer.ui

import app.autocomplete.AutocompleteState
import app.destination.Destination
import auth.events.WelcomeState
import kotlin.math.sqrt
import app.timeentry2.PomodoroInfo

private class MiscLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return Unit
            1 -> return p1 as PomodoroInfo
            // For x = 0.25, sqrt gives 0.5, times 0.2 gives 0.1, and adding 0.13 gives 0.23; x = 0
            // gives 0.13.
            2 -> return ((sqrt(p1 as Float) * .2f) + .13f)
            // Replaces the whole back stack with Welcome alone.
            3 -> return (p1 as WelcomeState).copy(backStack = listOf(Destination.Welcome.instance))
            else -> return (p1 as AutocompleteState).copy(adminActionsAllowed = true)
        }
    }
}
