/*
 * Chooses the main composable from picture-in-picture state: a running-timer bar while in PiP,
 * otherwise the full main screen wired to the activity's store, router, update manager and prompt
 * override mode.
 */
package com.weltera.ui

import androidx.compose.runtime.Composable
import features.MainScreen
import navigation.Navigator
import timer.PiPRunningTimerBar

class MainContentLambda(private val activity: MainActivity, private val navigator: Navigator) {
    @Composable
    operator fun invoke() {
        if (activity.isInPipMode.value) {
            PiPRunningTimerBar(modifier = null, colors = null, onContainer = navigator::showRunningTimerBar)
        } else {
            // Route changes are reported back to the activity.
            MainScreen(
                store = activity.store,
                navigator = navigator,
                onRouteChanged = activity::onNavDestinationChanged,
                router = activity.router,
                appUpdateManager = activity.appUpdateManager,
                promptOverrideMode = activity.promptOverrideMode
            )
        }
    }
}
