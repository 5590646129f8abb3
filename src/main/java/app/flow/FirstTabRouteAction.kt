/*
 * Keeps the arguments of one bottomNavigationBar call and replays the call with whatever Composer
 * it is handed, so the bar can recompose without its caller running again.
 */
package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.action.AppAction
import app.destination.Destination
import app.timeentry2.AnalyticsEvent

// Restarts the bottom navigation bar when its recompose scope is invalidated.
class FirstTabRouteAction(
    private val firstTab: Destination,
    private val currentRoute: Destination,
    private val allPermissionsGranted: Boolean,
    private val featureConfig: AnalyticsEvent.BadgeEvent,
    private val send: (AppAction) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changedFlags is not used; the saved mask is passed with its lowest bit set,
     * which Compose reads as a forced recomposition.
     */
    override fun invoke(composer: Composer, changedFlags: Int) = bottomNavigationBar(
        firstTab,
        currentRoute,
        allPermissionsGranted,
        featureConfig,
        send,
        composer,
        updateChangedFlags(changed or 1)
    )
}
