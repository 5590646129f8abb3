/*
 * Renders a settings section as a lazy column, padded at the top and by the caller's padding
 * values, with content padding taken from the window insets holder. The section's type decides
 * which rows are added, mirroring ActionLambda kind 0.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.model.EmptySection
import app.settings.model.ProjectSection
import app.settings.model.Section
import app.settings.model.TagSection
import app.settings.ui.SendActionAdapter
import app.settings.ui2.addAppearanceItems
import app.settings.ui2.addOptionItems
import app.ui.theme.SpacingTokens
import app.util.asContentPadding

@Composable
fun ContentWrapper(settingsViewModels: Section<*>, sendSettingsAction: SendActionAdapter, paddingValues: PaddingValues) {
    LazyColumn(
        modifier = Modifier
            .padding(top = SpacingTokens.space8)
            .padding(paddingValues),
        contentPadding = asContentPadding(WindowInsetsHolder.current().e),
    ) {
        when (settingsViewModels) {
            // An EmptySection leaves the column without items.
            EmptySection -> Unit
            is ProjectSection -> addOptionItems(settingsViewModels, 2132018594, sendSettingsAction)
            is TagSection -> addAppearanceItems(settingsViewModels, 2132018596, sendSettingsAction)
        }
    }
}
