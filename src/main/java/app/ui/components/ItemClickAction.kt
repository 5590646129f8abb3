/*
 * Binds one Labeled item so a no-argument click reports it to onLabeledSelected.
 */
package app.ui.components

import kotlin.jvm.functions.Function0

class ItemClickAction(
    val item: Labeled,
    val onLabeledSelected: (Labeled) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onLabeledSelected(item)
    }
}
