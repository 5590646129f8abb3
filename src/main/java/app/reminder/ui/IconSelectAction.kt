/*
 * A no-argument action that passes its stored icon to onIconSelected.
 */
package app.reminder.ui

import app.timeentry2.Goal

class IconSelectAction(
    private val icon: Goal.Icon,
    private val onIconSelected: (Goal.Icon) -> Unit
): Function0<Unit> {
    override fun invoke() {
        onIconSelected(icon)
    }
}
