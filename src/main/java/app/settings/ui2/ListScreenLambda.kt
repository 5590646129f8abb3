/*
 * Chooses between two content composables by tag, casting the captured view model and callback to
 * the pair that branch expects.
 */
package app.settings.ui2

import app.settings.model.SingleChoiceSettingViewModel
import app.settings.SettingsAction

internal class ListScreenLambda(
    private val viewModel: Any,
    private val sendReportsAction: Function1<*, *>,
    @Suppress("unused") private val flags: Int,
    private val tag: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Tag 0 shows ChoiceContent with the callback as its close handler. Any other tag shows
        // ReportContent, so the caller must pair a DateRangePickerViewModel with a
        // SendReportsAction for it.
        if (tag == 0) {
            ChoiceContent(
                viewModel = viewModel as SingleChoiceSettingViewModel,
                onClose = sendReportsAction as (SettingsAction) -> Unit
            )
        } else {
            ReportContent(
                viewModel = viewModel as DateRangePickerViewModel,
                sendReportsAction = sendReportsAction as SendReportsAction
            )
        }
    }
}
