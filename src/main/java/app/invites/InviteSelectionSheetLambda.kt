/*
 * Captures the inputs of a TeamInvitationDialog call as separate fields rather than one view
 * state, so the call can be run again on a later composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.invites

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.email.EmailInput
import app.timeentry2.Workspace
import app.effects2.Choice

class InviteSelectionSheetLambda(
    val inviteSent: Boolean,
    val error: Exception?,
    val isLoading: Boolean,
    val isClosing: Boolean,
    val choices: List<Choice<Workspace>>,
    val onWorkspaceSelected: (Workspace.LocalId) -> Unit,
    val onInvite: (EmailInput.Valid) -> Unit,
    val onDismiss: () -> Unit,
    val onClosureReady: () -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    // Recomposes the invitation dialog with the flags of its original call
    override fun invoke(composer: Composer, ignored: Int) {
        // The low bit is set on the captured flags before updateChangedFlags. The int handed to
        // invoke plays no part.
        val flags = updateChangedFlags(changed or 1)
        // Arguments keep the order of the constructor.
        TeamInvitationDialog(
            inviteSent,
            error,
            isLoading,
            isClosing,
            choices,
            onWorkspaceSelected,
            onInvite,
            onDismiss,
            onClosureReady,
            composer,
            flags
        )
    }
}
