/*
 * Builds the body of a dropdown menu. For each option it emits one menu item whose label is a
 * LabelContent and whose action is an OptionPickLambda. That action is bound to the option, the
 * selection callback and the shared Boolean state.
 */
package app.reminder.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.goal.congratulations.OptionPickLambda
import app.ui2.ItemButtons

class DropdownItemsContent(
    val items: List<Any?>,
    val content: (Any?, Composer, Int) -> String,
    val changedBits: Int,
    val onItemSelected: (Any?) -> Unit,
    val selectedState: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        scopes: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Items appear in list order. An empty list emits no items, and duplicate entries become
        // separate rows that pass the same value.
        for (item in items) {
            ItemButtons.MenuItem(
                LabelContent(
                    content,
                    item,
                    changedBits
                ),
                OptionPickLambda(
                    onItemSelected,
                    item,
                    selectedState
                ),
                null,
                null,
                null,
                false,
                null,
                null,
                null
            )
        }
    }
}
