/*
 * Holds one labeled, selectable choice, plus an optional list of settings actions.
 */
package app.settings.model

import app.settings.SettingsAction
import app.ui.components.Labeled
import com.weltera.common.feature.compose.common.Selectable

data class ChoiceListItem(
    override val label: String = "",
    override val isSelected: Boolean = false,
    val selectedActions: List<SettingsAction>? = null
): Labeled, Selectable {
    /**
     * Enabled simply mirrors selection, so an unselected item always reports itself disabled.
     */
    override val isEnabled: Boolean get() = this.isSelected
}
