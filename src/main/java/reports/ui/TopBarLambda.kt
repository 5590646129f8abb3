/*
 * Builds top bar row content: a settings button bar for the loadable file, then a toggle row
 * coloured with the theme background, flagged when the enabled features include
 * SettingsBadgeEvent. Both controls get a remembered callback that sends the open-settings event.
 */
package reports.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import app.reports2.ReportEvent as ReportsAction
import app.timeentry2.AnalyticsEvent
import app.timeentry2.SettingsBadgeEvent
import app.ui.theme.ThemeColorsAccess
import loadable.Loadable
import java.io.File

internal class TopBarLambda(
    private val onAction: (ReportsAction) -> Unit,
    private val file: Loadable<File>,
    private val modifier: Modifier,
    private val enabledFeatures: Set<AnalyticsEvent>,
) : ((RowScope, Composer, Int) -> Unit) {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Masks with 0x51 and skips only on 16: changed 16 skips when skipping is allowed, while
        // 17 or 80 re-runs the body.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(115188011)
            // cache keeps the earlier lambda until changed reports a new onAction, so the button
            // does not get a fresh callback on each recomposition.
            val onOpenSettings = composer.cache(composer.changed(onAction)) {
                { onAction(ReportsAction.OpenSettingsButtonTapped) }
            }
            composer.endReplaceableGroup()
            ReportsSettingsButtonTopBar(onOpenSettings, file, modifier, composer, 448)
            val color = ThemeColorsAccess.currentColors(composer).background.color
            val contains = enabledFeatures.contains(SettingsBadgeEvent)
            composer.startReplaceableGroup(115195312)
            val onSettings = composer.cache(composer.changed(onAction)) {
                { onAction(ReportsAction.OpenSettingsButtonTapped) }
            }
            composer.endReplaceableGroup()
            toggleRow(modifier, color, contains, onSettings, composer, 6, 0)
        }
    }
}
