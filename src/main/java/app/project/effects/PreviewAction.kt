/*
 * A sealed set, so a when over it without else must handle all thirteen cases; data objects mark
 * the inputs that carry no value.
 */
package app.project.effects

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Workspace
import app.selection.Suggestion

/**
 * Inputs of the create/edit project dialog, from user taps and from the effects that create or
 * edit a project or client.
 */
sealed class PreviewAction {
    data class ClientCreated(val client: Client) : PreviewAction()

    data class ClientPicked(val client: Client) : PreviewAction()

    data object ProjectViewClosed : PreviewAction()

    /**
     * The colour stays a raw string; nothing here checks its format.
     */
    data class ProjectColorPicked(val color: String) : PreviewAction()

    /**
     * Carries no value, so the new private flag can only come from the current state.
     */
    data object PrivateProjectSwitchTapped : PreviewAction()

    data class ProjectCreated(val project: Project) : PreviewAction()

    data class ProjectEdited(val project: Project) : PreviewAction()

    data class WorkspacePicked(val workspace: Workspace) : PreviewAction()

    data object OpenWorkspaces : PreviewAction()

    data object CloseAutocomplete : PreviewAction()

    data class ProjectNameEntered(val name: String) : PreviewAction()

    data object DoneTapped : PreviewAction()

    /**
     * Only client suggestions fit, by the payload's type.
     */
    data class Suggested(val suggestion: Suggestion.ClientSuggestion) : PreviewAction()
}
