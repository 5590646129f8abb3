/*
 * Renders the top bar's settings toggle. The badge flag is true only when visibleHints contains
 * SettingsBadgeEvent.
 */
package calendar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.calendar.action.CalendarAction
import app.timeentry2.AnalyticsEvent
import app.timeentry2.AnalyticsEvent.BadgeEvent.SettingsBadgeEvent

/**
 * Top bar actions lambda showing the settings button with its badge.
 */
class CalendarTopBarLambda(
    private val visibleHints: kotlin.collections.Set<AnalyticsEvent>,
    private val sendCalendarDayAction: (CalendarAction) -> kotlin.Unit,
) {
    @Composable
    operator fun invoke(receiver: RowScope) {
        // Keyed on the callback, so the same click handler is kept across recompositions and
        // rebuilt only when sendCalendarDayAction changes.
        val onClick = remember(sendCalendarDayAction) { TokenResetNavigationLambda(sendCalendarDayAction, 2) }
        SettingsToggleRow(mainThreadExe = SettingsBadgeEvent in visibleHints, onClick = onClick)
    }
}
