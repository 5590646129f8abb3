/*
 * Restart callback that reruns a composable with a saved target. Kind 0 calls showScreen with the
 * view model, which may be null. Any other kind launches the calendar effects with a
 * SectionsReceiverLambda. The flags are passed with the low bit set.
 */
package app.settings.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar.ui.LaunchCalendarEffects
import app.settings.sections.SectionsReceiverLambda

internal class SettingsScreenHost(
    private val changed: Int,
    private val kind: Int,
    private val target: Any?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            0 -> showScreen(
                viewModel = target as PomodoroSettingsViewModel?,
                composer = composer,
                changed = updateChangedFlags(changed or 1),
            )
            else -> LaunchCalendarEffects(
                calendarReadReceiver = target as SectionsReceiverLambda,
                modifier = composer,
                modifier1 = updateChangedFlags(changed or 1),
            )
        }
    }
}
