/*
 * Captures LabeledActionButton's arguments, with colors as raw Long values, and replays the call
 * when invoked as a composer-and-int lambda.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeScope

class LabelButtonContent(val modifier: Modifier, val label: String, val textColor: Long, val backgroundColor: Long, val isEnabled: Boolean, val onClick: () -> Unit, val changed: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(v: Composer, _itemIndex: Int) {
        // Only the captured flags matter; _itemIndex is not used.
        val changed = ComposeScope.updateChangedFlags(changed or 1)
        LabeledActionButton(modifier, label, textColor, backgroundColor, isEnabled, onClick, v, changed)
    }
}
