/*
 * Keeps one listDialog call's arguments so it can be rerun with a fresh Composer; invoke ignores
 * its Int, sets bit 1 of $changed through updateChangedFlags and passes $changed1 unchanged.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ListDialogContent(
    val modifier: Modifier,
    val items: List<Any>,
    val header: String,
    val description: String,
    val onItemSelected: (Any) -> Unit,
    val `$changed`: Int,
    val `$changed1`: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        listDialog(modifier, items, header, description, onItemSelected, p0, updateChangedFlags(`$changed` or 1), `$changed1`)
    }
}
