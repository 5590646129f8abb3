/*
 * Maps each WorkspaceErrorAction to a fixed readable label; the when is exhaustive over the sealed
 * class, so a new action needs a branch here.
 */
package restriction.workspace.domain

fun WorkspaceErrorAction.toLabel(): String = when (this) {
    WorkspaceErrorAction.ViewAppeared -> "Workspace error view appeared"
    WorkspaceErrorAction.TryAgainTapped -> "Try again tapped"
    WorkspaceErrorAction.CreateWorkspaceTapped -> "Create workspace tapped"
    WorkspaceErrorAction.WorkspaceErrorResolved -> "Workspace error resolved"
    WorkspaceErrorAction.WorkspaceNotAvailable -> "Workspace not available"
}
