package app.promptmode

import pomodoro.ui.DispatchActionCallback

import androidx.compose.material3.ExperimentalMaterial3Api

import androidx.compose.runtime.Composable

import app.ui.components.emptyStateWithTitleRes

/**
 * Shows an empty state whose action dispatches through the view model.
 */
public class ContentLambda(private val viewModel: PromptRunningTimeEntryModeSettingsViewModel) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Only the title and the action are given; every other argument keeps its default.
        emptyStateWithTitleRes(
            2132018571,
            onRetry = DispatchActionCallback(1, viewModel),
        )
    }
}
