/*
 * Renders a sub-page row's description: its label styled with the onboarding flag, then the
 * sub-page description if there is one.
 */
package app.settings.ui2

import androidx.compose.runtime.Composable
import app.settings.model.SettingsRow
import app.timeentry2.SettingsDestination

private val previewModel = SettingsRow.SubPage("Help", SettingsDestination.Help, "description")

@Composable
fun ModelDescription(model: SettingsRow.SubPage) {
    showStyledLabel(model.label, showOnboarding = model.showOnboarding)
    // Whitespace-only text also counts as blank, so no empty second label is drawn.
    if (!model.subPageDescription.isBlank()) {
        Label(model.subPageDescription)
    }
}
