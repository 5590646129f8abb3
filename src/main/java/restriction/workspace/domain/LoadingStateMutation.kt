/*
 * Function object that copies a WorkspaceErrorState, replacing only its loading flag with the
 * constructor value.
 */
package restriction.workspace.domain

class LoadingStateMutation(
    private val loading: Boolean,
) : (WorkspaceErrorState) -> WorkspaceErrorState {

    override fun invoke(state: WorkspaceErrorState): WorkspaceErrorState =
        state.copy(loading = loading)
}
