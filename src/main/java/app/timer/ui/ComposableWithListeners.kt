/*
 * Restart function that redraws a time entry suggestion by calling LogTimeEntrySuggestion again
 * with the captured view model, enabled flag, both listeners and modifier.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Restart lambda rendering a [LogTimeEntrySuggestion] with captured listeners. */
class ComposableWithListeners(
    val viewModel: TimeEntryInvitationViewModel,
    val enabled: Boolean,
    val onAcceptedListener: (Any) -> Unit,
    val onDeclinedListener: (Any) -> Unit,
    val selectedTab: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Arguments keep the callee's parameter order: composer after the modifier, then the
        // stored changed flags with bit 0 set, then the default flags unchanged.
        LogTimeEntrySuggestion(
            viewModel,
            enabled,
            onAcceptedListener,
            onDeclinedListener,
            selectedTab,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
