package app.settings.ui2

import app.identity.Identifier
import app.settings.model.ValidatedAction

class CustomSelectionAction(
    private val setCustomSelection: (Identifier.Custom<ValidatedAction>) -> Unit,
    private val customItem: ValidatedAction?
) : () -> Unit {
    /**
     * Throws NullPointerException when customItem is null, so only invoke this once a custom item
     * exists.
     */
    override fun invoke() {
        this.setCustomSelection.invoke(
            Identifier.Custom(customItem!!)
        )
    }
}
