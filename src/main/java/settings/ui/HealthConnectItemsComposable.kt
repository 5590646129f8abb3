package settings.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.settings.ui2.ListContentStyle
import app.settings.ui2.SectionList

/**
 * Renders the settings sections in a list padded by the scaffold insets;
 * ListContentStyle.AllButFirst is passed through to SectionList unchanged.
 */
@Composable
fun HealthConnectItemsComposable(
    items: List<SettingsSection>,
    onAction: (SettingsAction) -> Unit,
    paddingValues: PaddingValues,
) {
    SectionList(
        sections = items,
        listContentStyle = ListContentStyle.AllButFirst,
        onAction = onAction,
        modifier = Modifier.padding(paddingValues),
    )
}
