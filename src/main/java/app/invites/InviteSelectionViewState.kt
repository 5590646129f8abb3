/*
 * Plain data the invite dialog renders: workspace choices, request status, error and closing flag.
 */
package app.invites

import app.timeentry2.Workspace
import app.effects2.Choice

data class InviteSelectionViewState(
    val choices: List<Choice<Workspace>>,
    val inviteSent: Boolean,
    val isLoading: Boolean,
    val error: Exception?,
    val isClosing: Boolean
)
