/*
 * Collects the view model's view state, starting from its current value so the first frame has
 * data, and passes it to the body; the top bar needs only the view model.
 */
package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.promptmode.ContentLambda
import app.promptmode.PromptRunningTimeEntryModeSettingsViewModel
import app.promptmode.ScaffoldLambda
import com.weltera.common.feature.compose.common.TogglScaffold

/**
 * The prompt mode settings: the top bar with its back button, then the modes to choose from.
 */
@Composable
fun PromptRunningTimeEntryModeSettingsScreen(viewModel: PromptRunningTimeEntryModeSettingsViewModel) {
    val viewState = viewModel.viewStateFlow.collectAsState(initial = viewModel.viewState)
    TogglScaffold(
        topBar = { ContentLambda(viewModel)() },
        bodyContent = { ScaffoldLambda(viewState, viewModel)(it) },
    )
}
