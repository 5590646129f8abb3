/*
 * Shows one settings section as a scrolling page under a pinned top bar, and sends user input back
 * out as SettingsAction values. SettingsViewModelScreen gets a Hilt view model and passes its
 * section flow and send method to SettingsScreenFromFlow. That function collects the flow into
 * Compose state and hands the current section to SettingsScreen. SettingsScreen chooses which
 * items to add by the section's subtype.
 */
package settings.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.model.Section
import app.settings.SettingsAction
import app.settings.ui2.addAppearanceItems
import app.settings.ui2.addOptionItems
import app.ui.components.PageScaffold
import app.ui.components.PageTopBar
import app.ui.theme.SpacingTokens
import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    settingsViewModels: Section<*>,
    dispatcher: (SettingsAction) -> Unit,
) {
    // The same behavior object goes to the scaffold's nestedScroll modifier and to the top bar, so
    // the bar receives the list's scroll events.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    PageScaffold(
        modifier = Modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
        topBar = {
            PageTopBar(
                title = settingsViewModels.title,
                scrollBehavior = scrollBehavior,
                onNavigationClick = { dispatcher(SettingsAction.NavigateBack) },
            )
        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .padding(top = SpacingTokens.small)
                    .padding(paddingValues),
                contentPadding = WindowInsets.navigationBars.asPaddingValues(),
            ) {
                // The numbers are the string resource ids of the section titles
                when (settingsViewModels) {
                    // EmptySection adds no items, so the list stays blank until a real section
                    // arrives.
                    Section.EmptySection -> Unit
                    is Section.Appearance -> addAppearanceItems(settingsViewModels, 2132018404, dispatcher)
                    is Section.Options -> addOptionItems(settingsViewModels, 2132018405, dispatcher)
                }
            }
        }
    )
}

@Composable
fun SettingsViewModelScreen(
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // The view model's send method is the dispatcher, so actions from the screen go to its store.
    SettingsScreenFromFlow(viewModel.viewStateFlow, viewModel::send)
}

@Composable
fun SettingsScreenFromFlow(
    settingsViewModelsFlow: Flow<Section<*>>,
    dispatcher: (SettingsAction) -> Unit,
) {
    // EmptySection is shown until the flow's first emission, and each later emission recomposes
    // the screen with the new section.
    val settingsViewModels = settingsViewModelsFlow.collectAsState(Section.EmptySection)
    SettingsScreen(settingsViewModels.value, dispatcher)
}
