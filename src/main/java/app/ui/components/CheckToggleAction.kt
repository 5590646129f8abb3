/*
 * Invoking it passes the negated stored checked value to onCheckedChange.
 */
package app.ui.components

class CheckToggleAction(private val onCheckedChange: (Boolean) -> Unit, private val isChecked: Boolean) {
    operator fun invoke() {
        onCheckedChange(!isChecked)
    }
}
