/*
 * Restart function that redraws a label by calling DrawLabelText again with the captured color,
 * modifier and text.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Restart lambda that re-invokes [DrawLabelText] with the captured arguments. */
class ComposableTextLambda(
    val flags: Int,
    val colorValue: Long,
    val modifier: Modifier,
    val text: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored; the stored flags get their lowest bit set
        // before updateChangedFlags.
        DrawLabelText(updateChangedFlags(flags or 1), colorValue, composer, modifier, text)
    }
}
