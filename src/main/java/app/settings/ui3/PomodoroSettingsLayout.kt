/*
 * Compose lambda for the settings page top bar. It shows the timer-settings title, hands the bar
 * the shared scroll behavior, and routes the navigation click to the action sink as a
 * NavigationAction of kind 1.
 */
package app.settings.ui3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import app.ui.components.emptyStateWithTitleRes
import app.settings.SettingsAction
import app.settings.ui2.NavigationAction

@OptIn(ExperimentalMaterial3Api::class)
internal class PomodoroSettingsLayout(
    val theme: TopAppBarScrollBehavior,
    val onAction: (SettingsAction) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the flags under mask 11 equal 2 and the composer permits
        // skipping. For example, changed 2 gives 2 and may skip, while changed 3 gives 3 and
        // always redraws.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The navigation callback is remembered for as long as the action sink stays the same
            composer.startReplaceableGroup(-1211978930)
            val invalid = composer.changed(onAction)
            var onNavigationClick = composer.rememberedValue()
            // Composer.Empty means this slot was never written, so the first composition always
            // builds the callback.
            if (invalid || onNavigationClick === Composer.Empty) {
                onNavigationClick = NavigationAction(
                    action = onAction,
                    kind = 1,
                )
                composer.updateRememberedValue(onNavigationClick)
            }
            composer.endReplaceableGroup()
            emptyStateWithTitleRes(
                R.string.labels_timer_settings,
                0L,
                0L,
                theme,
                null,
                null,
                onNavigationClick as () -> Unit,
                composer,
                0,
                54,
            )
        }
    }
}
