/*
 * Keeps the nav controller in step with the back stack held in Compose state, and reports exits
 * from top-level screens. The stack last recorded in BackStackState is compared with the new one,
 * and the resulting navigate and pop operations are replayed on the controller. The new stack is
 * then stored, and the controller is restored if its destination is stale.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.action.AppAction
import app.destination.Destination
import app.navigation.BackStackOperation
import navigation.deeplink.BackStackState
import app.navigation.isWithin
import app.timeentry2.AppEvent

// Applies the new back stack to the nav controller and reports leaving a top-level screen
fun syncBackStack(
    backStackState: BackStackState,
    backStack: MutableState<List<Destination>>,
    navController: NavHostController,
    dispatch: (AppAction) -> Unit,
) {
    val topLevelDestinations = arrayOf(
        Destination.Timer,
        Destination.Calendar,
        Destination.Reports,
        Destination.Settings.Main,
    )
    // Read before the stored stack is overwritten below, and null when that stack is empty.
    val previousDestination = backStackState.backStack.lastOrNull()
    val currentDestination = backStack.value.lastOrNull()
    val newBackStack = backStack.value
    val operations = backStackState.operations(backStackState.backStack, newBackStack)
    while (operations.hasNext()) {
        when (val operation = operations.next()) {
            is BackStackOperation.Navigate -> navController.navigate(operation.deepLink, operation.navOptions)
            BackStackOperation.Pop -> navController.popBackStack()
        }
    }
    // Must come after the diff, so that the next call compares against this stack.
    backStackState.backStack = newBackStack
    val destination = navController.currentDestination
    if (destination != null && backStackState.isStale(destination)) {
        backStackState.restore(navController)
    }
    if (previousDestination != currentDestination) {
        val isOnTopLevel = topLevelDestinations.any { root ->
            currentDestination != null && currentDestination.isWithin(root)
        }
        // Exit events fire only when the new top is outside all four roots, or the stack is empty.
        // Leaving Settings.Main fires nothing.
        if (!isOnTopLevel) {
            when (previousDestination) {
                Destination.Timer -> dispatch(AppAction.TrackEvent(AppEvent.Timer.Exited))
                Destination.Calendar -> dispatch(AppAction.TrackEvent(AppEvent.Calendar.Exited))
                Destination.Reports -> dispatch(AppAction.TrackEvent(AppEvent.Reports.Exited))
                else -> Unit
            }
        }
    }
}
