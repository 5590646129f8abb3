/*
 * Restart callback that reruns a composable with saved arguments. Kind 0 calls showSettings with
 * the sections and action reference. Any other kind renders a TimerWidget with a WidgetState. The
 * arguments are stored as Any and cast on each call, so a kind that does not match its arguments
 * throws ClassCastException.
 */
package app.settings.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.settings.model.SettingsSection
import app.timer.ui.WidgetState
import app.widget.timer.TimerWidget
import app.settings.ui2.SendActionReference

internal class SettingsListHost(
    private val changed: Int,
    private val kind: Int,
    private val viewModels: Any,
    private val sendAction: Any,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            0 -> showSettings(
                settingsViewModels = viewModels as List<SettingsSection>,
                sendSettingsAction = sendAction as SendActionReference,
                composer = composer,
                changed = updateChangedFlags(changed or 1),
            )
            else -> (viewModels as TimerWidget).renderContent(
                model = sendAction as WidgetState,
                modifier = composer,
                modifier1 = updateChangedFlags(changed or 1),
            )
        }
    }
}
