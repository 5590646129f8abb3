/*
 * Adapts a workspace-error Store for the UI through a Hilt-injected ViewModel that also implements
 * Store. Only the loading flag is lifted from each state into WorkspaceErrorViewState. All
 * dispatching and view scoping passes straight to the injected store, so this class keeps no state
 * of its own beyond the derived flow.
 */
package com.weltera.restriction.workspace.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.weltera.komposable.architecture.Store
import viewstate.HasViewState
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction
import com.weltera.restriction.workspace.domain.WorkspaceErrorState
import workspace.error.WorkspaceErrorViewState

@HiltViewModel
class WorkspaceErrorStoreViewModel @Inject constructor(
    private val store: Store<WorkspaceErrorState, WorkspaceErrorAction>
) : ViewModel(), HasViewState<WorkspaceErrorViewState>, Store<WorkspaceErrorState, WorkspaceErrorAction> {
    /**
     * Starts as not loading, which is the view state the UI has before the store's first emission
     * is mapped.
     */
    override val initialViewState = WorkspaceErrorViewState(false)
    /**
     * Every store emission maps to a new view state, including repeats where loading is
     * unchanged.
     */
    override val viewState =
        store.state.map { WorkspaceErrorViewState(it.loading) }

    override val state: Flow<WorkspaceErrorState>
        get() = store.state
    /**
     * The list is handed over whole, and how its actions are applied is up to the injected store.
     */
    override fun dispatchAll(actions: List<WorkspaceErrorAction>) = store.dispatchAll(actions)
    override fun dispatch(action: WorkspaceErrorAction) = store.dispatch(action)
    /**
     * scopedView, view and optionalView each return the store that the injected store builds from
     * the two mapping functions, without wrapping it.
     */
    override fun <LocalState, LocalAction> scopedView(
        mapToLocalState: (WorkspaceErrorState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> WorkspaceErrorAction
    ): Store<LocalState, LocalAction> {
        return store.scopedView(mapToLocalState, mapToGlobalAction)
    }

    override fun <LocalState, LocalAction> view(
        mapToLocalState: (WorkspaceErrorState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> WorkspaceErrorAction
    ): Store<LocalState, LocalAction> {
        return store.view(mapToLocalState, mapToGlobalAction)
    }

    override fun <LocalState, LocalAction> optionalView(
        mapToLocalState: (WorkspaceErrorState) -> LocalState?,
        mapToGlobalAction: (LocalAction) -> WorkspaceErrorAction?
    ): Store<LocalState, LocalAction> {
        return store.optionalView(mapToLocalState, mapToGlobalAction)
    }
}
