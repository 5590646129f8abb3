/*
 * Stores the arguments of one ReportsTab call and replays it on the captured row scope with the
 * Composer Compose supplies, so just the reports tab can recompose.
 */
package app.flow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.action.AppAction
import app.destination.Destination
import app.timeentry2.AnalyticsEvent

// Restarts the reports tab when its recompose scope is invalidated.
class ReportsTabAction(
    private val rowScope: RowScope,
    private val currentRoute: Destination,
    private val context: AnalyticsEvent.BadgeEvent,
    private val send: (AppAction) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The saved changed mask gets its lowest bit set, which Compose treats as a forced
     * recomposition.
     */
    override fun invoke(composer: Composer, changedFlags: Int) = rowScope.ReportsTab(
        currentRoute,
        context,
        send,
        composer,
        updateChangedFlags(changed or 1)
    )
}
