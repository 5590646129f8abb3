/*
 * Handles a click on a choice list item by sending each action the item selects, in iteration
 * order. It then sends the optional extra action captured at construction.
 */
package app.settings.ui2

import app.settings.model.ChoiceListItem
import app.settings.SettingsAction

internal class SettingsActionDispatcher(
    private val sendSettingsAction: (Any) -> Unit,
    private val settingsAction: SettingsAction?
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // A null selectedActions skips the loop, and a null settingsAction adds nothing. For an
        // item with two actions and a non-null settingsAction, the sender runs three times.
        val item = p1 as ChoiceListItem
        val actions = item.selectedActions?.iterator()
        while (actions?.hasNext() == true) {
            val next = actions.next()
            sendSettingsAction(next)
        }

        settingsAction?.let (sendSettingsAction)
    }
}
