package app.promptmode

import pomodoro.ui.DispatchActionCallback

import androidx.compose.runtime.Composer

import components.emptyStateWithTitleRes

/**
 * Shows an empty state whose action dispatches through the view model.
 */
public class ContentLambda(private val viewModel: PromptRunningTimeEntryModeSettingsViewModel) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // Skips only when the caller reports no changed arguments and the composer allows
        // skipping.
        if ((value and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trailing 62 marks the default-valued arguments, so the zeros and nulls passed
            // there are not used as given.
            emptyStateWithTitleRes(
                2132018571,
                0L,
                0L,
                null,
                null,
                null,
                DispatchActionCallback(1, viewModel),
                composer,
                0,
                62
            )
        }
    }
}
