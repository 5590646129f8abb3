package app.invites

import app.effects2.Choice
import app.timeentry2.Workspace

/**
 * What the team invite dialog draws: the workspaces to invite into, and the invite request's
 * progress. isEnabled is set once the invite went through (the dialog then takes no more input);
 * isSubmitted once the dialog is closing.
 */
data class TeamInvitationViewState(
    val choices: List<Choice<Workspace>>,
    val isEnabled: Boolean,
    val isSubmitted: Boolean,
    val error: Exception?,
    val isLoading: Boolean
)
