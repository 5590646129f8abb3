/*
 * Passes an omission suggestion, the dialog's visibility, and accept and decline callbacks that
 * each take a Long to OmissionSuggestionItem when invoked.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import timelog.OmissionSuggestion

private class ViewModelDialogComposable(
    private val viewModel: OmissionSuggestion,
    private val showDialog: Boolean,
    private val onAccepted: (Long) -> Unit,
    private val onDeclined: (Long) -> Unit,
    private val changedFlags: Int,
) {

    @Composable
    operator fun invoke() = OmissionSuggestionItem(viewModel, showDialog, onAccepted, onDeclined)
}
