package restriction.workspace.domain

/** True while check workspace or creating workspace. */
data class WorkspaceErrorState(val loading: Boolean = false)
