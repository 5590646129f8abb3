/*
 * Passes the sections, the selected section and the action callback straight to SectionList with
 * ListContentStyle.All. The padding from the enclosing layout is applied as a modifier, so this
 * composable adds no state or logic of its own.
 */
package settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.settings.ui2.ListContentStyle
import app.settings.ui2.SectionList

@Composable
fun SettingsListContent(
    items: List<SettingsSection>,
    selected: SettingsSection,
    onAction: (SettingsAction) -> Unit,
    paddingValues: PaddingValues,
) {
    SectionList(
        items = items,
        style = ListContentStyle.All,
        selected = selected,
        onAction = onAction,
        modifier = Modifier.padding(paddingValues),
    )
}
