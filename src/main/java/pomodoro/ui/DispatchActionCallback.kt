/*
 * Each invocation dispatches NavigateUpTapped to the view model and returns its result; repeated
 * taps dispatch it again.
 */
package pomodoro.ui

import app.promptmode.PromptRunningTimeEntryModeSettingsViewModel
import app.settings.SettingsAction

/**
 * The top bar's back button of the prompt mode screen: closes the screen through its view model.
 */
class DispatchActionCallback(
    private val kind: Int,
    private val viewModel: PromptRunningTimeEntryModeSettingsViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.dispatch(SettingsAction.NavigateUpTapped)
}
