/*
 * Pairs a label with a value and a selection flag, and reports itself enabled exactly when
 * selected.
 */
package app.effects2

import app.ui.components.Labeled

data class Choice<out Value>(
    override val label: String,
    val value: Value,
    val isSelected: Boolean
) : Labeled {
    override val isEnabled: Boolean get() = isSelected

}
