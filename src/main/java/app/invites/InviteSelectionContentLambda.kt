/*
 * Holds every argument of a Dialog call plus its change flags, so Compose can run that call again
 * later with the same inputs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.invites

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.email.EmailInput
import app.timeentry2.Workspace

class InviteSelectionContentLambda(
    val viewState: InviteSelectionViewState,
    val onWorkspaceSelected: (Workspace.LocalId) -> Unit,
    val onInvite: (EmailInput.Valid) -> Unit,
    val onDismiss: () -> Unit,
    val onClosureReady: () -> Unit,
    val onViewAppeared: () -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    // Recomposes the dialog with the flags of its original call
    override fun invoke(composer: Composer, ignored: Int) {
        // The int passed to invoke is ignored. The stored flags get their low bit set and pass
        // through updateChangedFlags.
        Dialog(
            viewState,
            onWorkspaceSelected,
            onInvite,
            onDismiss,
            onClosureReady,
            onViewAppeared,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
