/*
 * Carries the error page's loading flag, false unless set.
 */
package workspace.error

data class WorkspaceErrorViewState(
    val isLoading: Boolean = false
)
