/*
 * Acts as a plain function over settings actions: each action a row passes in goes unchanged to
 * the view model's dispatch, one call per action.
 */
package duration.input

import app.promptmode.PromptRunningTimeEntryModeSettingsViewModel
import app.settings.SettingsAction

/**
 * Sends the settings actions of a section list's rows to the prompt mode screen's view model.
 */
class SettingsOrFormatAdapter(
    private val kind: Int,
    private val viewModel: PromptRunningTimeEntryModeSettingsViewModel,
) : (SettingsAction) -> Unit {
    override fun invoke(action: SettingsAction) = viewModel.dispatch(action)
}
