package app.settings.model

import app.settings.SettingsAction
import app.ui.components.Labeled

data class ChoiceListItem(
    override val label: String = "",
    val isSelected: Boolean = false,
    val selectedActions: List<SettingsAction>? = null
): Labeled {
    /**
     * Enabled state simply mirrors selection, so an unselected choice always reads as disabled.
     */
    override val isEnabled: Boolean get() = this.isSelected
}
