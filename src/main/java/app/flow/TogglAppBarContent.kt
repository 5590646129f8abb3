/*
 * Draws the bottom navigation bar only when the first entry of the back stack is one of the listed
 * destinations. A missing entry or any other destination draws nothing.
 */
package app.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.action.AppAction
import app.destination.Destination
import app.timeentry2.AnalyticsEvent
import kotlin.reflect.KClass

@Composable
fun TogglAppBarContent(
    bottomBarVisible: Boolean,
    onSystemBackAction: AnalyticsEvent.BadgeEvent,
    onAppAction: (AppAction) -> Unit,
    filter: State<List<KClass<out Destination>>>,
    source: State<List<Destination>>,
    destination: State<Destination>
) {
    // The tab is re-read when the filter or the back stack changes.
    val currentTab = remember(filter.value, source.value) { source.value.firstOrNull() }
    // An empty back stack gives null, so no bar is drawn.
    if (currentTab != null) {
        when (currentTab) {
            // Timer2, Calendar and Reports match by equality, while any StartEdit instance matches
            // by type.
            Destination.Timer2,
            Destination.Calendar,
            Destination.Reports,
            is Destination.StartEdit -> bottomNavigationBar(
                destination.value,
                currentTab,
                bottomBarVisible,
                onSystemBackAction,
                onAppAction
            )
            else -> {}
        }
    }
}
