/*
 * Keeps the arguments of one selectableChoiceItem call so it can be rerun with a fresh Composer;
 * invoke ignores its Int and passes $changed or 1 through updateChangedFlags.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import selection.ChoiceScope

class ChoiceItemContent(
    val selectableChoiceItem: ChoiceScope,
    val label: String,
    val selected: Boolean,
    val onSelect: () -> Unit,
    val `$changed`: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        app.ui.components.selectableChoiceItem(selectableChoiceItem, label, selected, onSelect, p0, updateChangedFlags(`$changed` or 1))
    }
}
