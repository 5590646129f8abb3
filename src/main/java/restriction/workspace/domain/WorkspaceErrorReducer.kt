/*
 * Reduces workspace error actions by setting the loading flag and choosing which effect to run.
 * Each tap sets loading and returns one effect; the effect results clear loading and return no
 * effects. ViewAppeared also clears loading.
 */
package restriction.workspace.domain

import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import com.weltera.komposable.extensions.mutateWithoutEffects

class WorkspaceErrorReducer(
    private val checkWorkspaceExistenceEffect: CheckWorkspaceExistenceEffect,
    private val createWorkspaceEffect: CreateWorkspaceEffect,
) : Reducer<WorkspaceErrorState, WorkspaceErrorAction> {

    override fun reduce(
        state: Store2<WorkspaceErrorState, WorkspaceErrorAction>,
        action: WorkspaceErrorAction,
    ) = when (action) {
        WorkspaceErrorAction.ViewAppeared -> {
            state.setLoading(false)
            emptyList()
        }
        WorkspaceErrorAction.TryAgainTapped -> {
            state.setLoading(true)
            // This effect returns WorkspaceErrorResolved or WorkspaceNotAvailable, and both
            // branches below reset loading to false.
            listOf(checkWorkspaceExistenceEffect)
        }
        WorkspaceErrorAction.CreateWorkspaceTapped -> {
            state.setLoading(true)
            listOf(createWorkspaceEffect)
        }
        WorkspaceErrorAction.WorkspaceErrorResolved -> {
            state.setLoading(false)
            emptyList()
        }
        WorkspaceErrorAction.WorkspaceNotAvailable -> {
            state.setLoading(false)
            emptyList()
        }
    }

    /**
     * Applies the loading change as a state mutation that schedules no effects.
     */
    private fun Store2<WorkspaceErrorState, WorkspaceErrorAction>.setLoading(newStateLoading: Boolean) {
        mutateWithoutEffects(LoadingStateMutation(newStateLoading))
    }
}
