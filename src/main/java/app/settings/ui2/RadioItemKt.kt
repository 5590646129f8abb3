/*
 * Draws a radio-option settings row: the row's label, styled by its enabled flag, then a themed
 * radio button that shows model.checked and sends clicks to the caller.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.SettingsRow
import app.timeentry2.SettingsDestination
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess

private val radioTitleDefault = SettingsRow.Radio(
    label = "Radio title",
    settingsType = SettingsDestination.CellSwipe,
    checked = false,
)


@Composable
fun RadioItem(model: SettingsRow.Radio, onClick: () -> Unit) {
    showStyledLabel(label = model.label, enabled = model.enabled)

    val colors = RadioButtonDefaults.colors(
        selectedColor = ThemeColorsAccess.defaultColors.primary.main,
        unselectedColor = ThemeColorsAccess.defaultColors.border.strong,
    )
    // The button keeps no state of its own, so the caller's onClick must update the model before
    // the selection shown can change.
    RadioButton(
        selected = model.checked,
        onClick = onClick,
        modifier = Modifier.padding(end = SpacingTokens.space8),
        colors = colors,
    )
}
