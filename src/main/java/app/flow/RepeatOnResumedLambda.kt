package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import navigation.deeplink.BackStackState

// Each time the screen is resumed, restores the back stack if the shown destination is stale
suspend fun restoreBackStackWhenResumed(
    lifecycleOwner: LifecycleOwner,
    navController: NavHostController,
    backStackState: BackStackState,
) {
    // The block is cancelled on leaving RESUMED and restarted on each return, so the check runs
    // once per resume.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val destination = navController.currentDestination
        // Before the graph is set there is no destination, and nothing is checked.
        if (destination != null) {
            if (backStackState.isStale(destination)) {
                backStackState.restore(navController)
            }
        }
    }
}
