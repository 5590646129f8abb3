/*
 * Re-runs TimeEntryInvitationItem with the view model, acceptance flag and listeners captured at
 * construction, in the (Composer, Int) shape of a composable restart callback.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import timelog.TimeEntryInvitationViewModel

class InvitationResponseContent(
    val viewModel: TimeEntryInvitationViewModel,
    val isAccepted: Boolean,
    val onAcceptedListener: (TimeEntryInvitationViewModel) -> Unit,
    val onDeclinedListener: (TimeEntryInvitationViewModel) -> Unit,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The incoming flags are ignored; the captured changedFlags, with the lowest bit set, pass
        // through updateChangedFlags instead.
        TimeEntryInvitationItem(
            viewModel,
            isAccepted,
            onAcceptedListener,
            onDeclinedListener,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
