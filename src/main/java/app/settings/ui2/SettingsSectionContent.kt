/*
 * Lays out a single-choice setting as a full-width, padded ChoiceList. Its choices, header,
 * description and close action pass straight through, and clicks go to the given sender.
 */
package app.settings.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.SingleChoiceSettingViewModel
import app.settings.SettingsAction
import app.ui.theme.SpacingTokens

@Composable
fun SettingsSectionContent(
    items: SingleChoiceSettingViewModel,
    sendSettingsAction: (SettingsAction) -> Unit
) {
    // fillMaxWidth(1f) comes before padding, so the padding sits inside the full width instead of
    // adding to it.
    ChoiceList(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(SpacingTokens.sectionPadding),
        items = items.choices,
        header = items.header,
        description = items.description,
        action = items.closeAction,
        onClick = sendSettingsAction
    )
}
