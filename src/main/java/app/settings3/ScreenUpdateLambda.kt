/*
 * Re-runs either the settings screen or PiPRunningTimerBar when its scope is recomposed.
 */
package app.settings3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.alert.SettingsDialogs
import app.timer.ui2.PiPRunningTimerBar
import app.timer2.TimeEntryData

// Restart block: re-invokes the composable selected by variant with the captured argument.
class ScreenUpdateLambda(val changed: Int, val variant: Int, val captured: Any) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) { when (variant) {
        // Setting the lowest bit of changed before updateChangedFlags produces the flags handed to
        // the re-invoked composable.
        0 -> { SettingsDialogs.SettingsScreen(captured as StoreBackedViewModel, p1, updateChangedFlags(changed or 1)) }
        else -> {
            // Any variant other than 0 lands here, so captured must be a TimeEntryData or the cast
            // throws.
            val p3 = captured as TimeEntryData
            PiPRunningTimerBar(p3, p1, updateChangedFlags(changed or 1))
        }
    } }
}
