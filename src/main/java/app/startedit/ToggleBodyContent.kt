/*
 * Holds the arguments of an ActionButtonWithAlpha call, keyed on isRunning, and replays it with a
 * composer when invoked.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeScope
import app.timeentry.TimeEntryEditAction

class ToggleBodyContent(
    val modifier: Modifier,
    val isRunning: Boolean,
    val sendStartEditAction: (TimeEntryEditAction) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(v: Composer, _itemIndex: Int) {
        // Shadows the field with the updated flags, lowest bit set; _itemIndex is unused.
        val changed = ComposeScope.updateChangedFlags(changed or 1)
        ActionButtonWithAlpha(modifier, isRunning, sendStartEditAction, v, changed)
    }
}
