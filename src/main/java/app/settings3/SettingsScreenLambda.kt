/*
 * Re-runs either the settings list or a TimerWidget's state rendering, choosing by variant and
 * casting the two captured values to the types each needs.
 */
package app.settings3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.alert.SettingsDialogs
import app.reports.charts.TimerWidget
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.widget3.LoadState

// Restart block: re-invokes the composable selected by variant with the captured arguments.
class SettingsScreenLambda(val changed: Int, val variant: Int, val captured1: Any, val captured2: Any) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) { when (variant) {
        // Variant 0 needs a section list and an action callback; these generic casts are
        // unchecked, so a wrong element type fails only when used.
        0 -> { SettingsDialogs.SettingsList(captured1 as List<SettingsSection>, captured2 as Function1<SettingsAction, Unit>, p1, updateChangedFlags(changed or 1)) }
        else -> {
            // Every non-zero variant treats captured1 as the widget and captured2 as its load
            // state.
            val p3 = captured2 as LoadState
            (captured1 as TimerWidget).renderWidgetState(p3, p1, updateChangedFlags(changed or 1))
        }
    } }
}
