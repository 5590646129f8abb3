/*
 * Replays a LabelText call with its captured label, modifier and flags.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeScope

class LabelContent(
    val label: String,
    val modifier: Modifier,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(v: Composer, _itemIndex: Int) {
        val changed = ComposeScope.updateChangedFlags(changed or 1)
        // LabelText takes the flags and composer first, unlike the other wrappers here.
        LabelText(changed, v, modifier, label)
    }
}
