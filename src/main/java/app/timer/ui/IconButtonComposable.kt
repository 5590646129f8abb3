/*
 * Restart function that redraws a revealed action button by calling RevealedActionButton again
 * with the captured label, icon, color, click handler and state flags.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

/** Restart lambda that re-invokes [RevealedActionButton] with the captured arguments. */
class IconButtonComposable(
    val labelRes: Int,
    val iconRes: Int,
    val color: Color,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val selected: Boolean,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored; the captured flags are passed with bit 0 set
        // after the composer.
        RevealedActionButton(
            labelRes,
            iconRes,
            color,
            onClick,
            enabled,
            selected,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
