/*
 * Maps the login flag, the validity flag and loaded stats to one LoadState, and serves as the
 * combine transform in WidgetRootContent.
 */
package app.reports.charts

import app.widget3.LoadState
import repository.TrackedTimeStats

internal class WidgetStateLambda : suspend (Boolean, Boolean, TrackedTimeStats) -> LoadState<TrackedTimeStats> {
    override suspend operator fun invoke(
        loggedIn: Boolean,
        isValid: Boolean,
        stats: TrackedTimeStats,
    ): LoadState<TrackedTimeStats> = when {
        // Login is checked first, so loggedIn=false with isValid=false yields LoggedOut, not
        // AvailableOnOtherPlans.
        !loggedIn -> LoadState.LoggedOut
        !isValid -> LoadState.AvailableOnOtherPlans
        else -> LoadState.Loaded(stats)

    }
}
