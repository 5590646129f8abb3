/*
 * Renders LogOmissionSuggestion for one omission suggestion with an enabled flag, accept and
 * dismiss callbacks that each take a Long, and a modifier, when invoked from composition.
 */
package app.timer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import timelog.OmissionSuggestion

private class ViewModelSheetComposable(
    private val viewModel: OmissionSuggestion,
    private val enabled: Boolean,
    private val onAccepted: (Long) -> Unit,
    private val onDismiss: (Long) -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) {
    @Composable
    operator fun invoke() =
        LogOmissionSuggestion(viewModel, enabled, onAccepted, onDismiss, modifier)
}
