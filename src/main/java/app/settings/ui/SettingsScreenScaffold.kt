/*
 * Lays out the settings screen inside ScaffoldHelpers.Scaffold: a Column stacks a top spacer above
 * the section list. User actions from the list are passed unchanged to onAction.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.settings.ui2.ListContentStyle
import app.settings.ui2.SectionList
import app.ui.components.ScaffoldHelpers
import app.ui.theme.Spacing

@Composable
fun SettingsScreenScaffold(
    items: List<SettingsSection>,
    onAction: (SettingsAction) -> Unit,
) {

    ScaffoldHelpers.Scaffold { innerPadding ->

        Column {

        // This spacer sits above the list and is outside the scaffold padding, which is applied
        // only to the list.
        Spacer(Modifier.height(Spacing.screenTop))

        // innerPadding from the scaffold goes on the list's modifier, which keeps the list clear
        // of the scaffold's padded areas.
        SectionList(
            items = items,
            style = ListContentStyle.None,
            onAction = onAction,
            modifier = Modifier.padding(innerPadding)
        )
        }
    }
}
