/*
 * Adapts showTimeEntryField to the composer-and-int lambda shape, capturing its arguments and
 * change flags when constructed.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeScope
import app.timeentry2.EditableTimeEntry
import app.timeentry.TimeEntryEditAction

class EditEntryBody(
    val editableTimeEntry: EditableTimeEntry,
    val enabled: Boolean,
    val modifier: Modifier,
    val sendStartEditAction: (TimeEntryEditAction) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(v: Composer, _itemIndex: Int) {
        // The incoming _itemIndex is ignored; the captured flags, with the lowest bit set, go
        // through ComposeScope.updateChangedFlags.
        val changed = ComposeScope.updateChangedFlags(changed or 1)
        showTimeEntryField(editableTimeEntry, enabled, modifier, sendStartEditAction, v, changed)
    }
}
