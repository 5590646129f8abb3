/*
 * Composable content that remembers a no-argument callback built from the captured action sender,
 * then shows an empty state with a title resource and that callback as its action.
 */
package app.settings3

import androidx.compose.runtime.Composer
import app.ui.components.emptyStateWithTitleRes
import app.settings.SettingsAction
import pomodoro.ui.SettingsActionCallback

class ActionButtonContent(val captured: (SettingsAction) -> Unit) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the change flags under mask 0xb equal 2 and the composer is skipping, the whole
        // group is skipped.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Remembered callback, recreated only when the captured action sender changes
            p1.startReplaceableGroup(-186664552)
            val invalid = p1.changed(captured)
            var result0 = p1.rememberedValue()
            // Composer.Empty means nothing was remembered yet, so the first composition also
            // builds the callback.
            if (invalid || result0 === Composer.Empty) {
                result0 = SettingsActionCallback(captured, 1)
                p1.updateRememberedValue(result0)
            }
            val actionCallback = result0 as () -> Unit
            p1.endReplaceableGroup()
            emptyStateWithTitleRes(
                res = 2132018486,
                actionCallback = actionCallback,
                composer = p1
            )
        }
    }
}
