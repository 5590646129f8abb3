/*
 * Turns workspace error actions into a new loading flag and, for the two button taps, a follow-up
 * effect. Either tap sets loading to true and returns the existence-check effect or the creation
 * effect. Appearing, resolved and not-available actions clear loading and return no effect. The
 * reducer holds no state of its own; everything lives in the Mutable passed to reduce.
 */
package com.weltera.restriction.workspace.domain

import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WorkspaceErrorReducer @Inject constructor(
    private val checkWorkspaceExistenceEffect: CheckWorkspaceExistenceEffect,
    private val createWorkspaceEffect: CreateWorkspaceEffect
) : Reducer<WorkspaceErrorState, WorkspaceErrorAction> {

    override fun reduce(
        state: Mutable<WorkspaceErrorState>,
        action: WorkspaceErrorAction
    ): List<Effect<WorkspaceErrorAction>> = when (action) {
        WorkspaceErrorAction.ViewAppeared -> state.setLoading(false)
        // Loading is set before the effect is returned, so the state already shows progress while
        // the check runs.
        WorkspaceErrorAction.TryAgainTapped -> state.setLoading(true)
            .returnEffect(checkWorkspaceExistenceEffect)
        WorkspaceErrorAction.CreateWorkspaceTapped -> state.setLoading(true)
            .returnEffect(createWorkspaceEffect)
        WorkspaceErrorAction.WorkspaceErrorResolved -> state.setLoading(false)
        WorkspaceErrorAction.WorkspaceNotAvailable -> state.setLoading(false)
    }

    /**
     * Copies the state with only loading changed. The tap branches pass the resulting effect list
     * on to returnEffect.
     */
    private fun Mutable<WorkspaceErrorState>.setLoading(
        loading: Boolean
    ): List<Effect<WorkspaceErrorAction>> = mutateWithoutEffects { copy(loading = loading) }
}
