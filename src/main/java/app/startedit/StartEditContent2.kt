/*
 * Wraps an EditModeButton call in a composer-and-int lambda holding its modifier, enabled flag,
 * action sender and change flags.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeScope
import app.timeentry.TimeEntryEditAction

class StartEditContent2(
    val modifier: Modifier,
    val enabled: Boolean,
    val sendStartEditAction: (TimeEntryEditAction) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(v: Composer, _itemIndex: Int) {
        // The lowest flag bit is forced on; _itemIndex is dropped.
        val changed = ComposeScope.updateChangedFlags(changed or 1)
        EditModeButton(modifier, enabled, sendStartEditAction, v, changed)
    }
}
