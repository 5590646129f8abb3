/*
 * Adapts a workspace error store for the UI. It delegates every store call to the wrapped store
 * and maps each emitted store state to a view state that keeps only the loading flag.
 */
package workspace.error

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import loadable.ViewStateHolder
import restriction.workspace.domain.WorkspaceErrorAction
import restriction.workspace.domain.WorkspaceErrorState

class WorkspaceErrorStoreViewModel(
    val store: ScopableStore<WorkspaceErrorState, WorkspaceErrorAction>
) : ViewModel(), ViewStateHolder<WorkspaceErrorViewState>, ScopableStore<WorkspaceErrorState, WorkspaceErrorAction> by store {

    /**
     * Fixed at not loading and never updated from the store, so current values come only from
     * viewStateFlow.
     */
    override val viewState: WorkspaceErrorViewState = WorkspaceErrorViewState(false)

    override val viewStateFlow: Flow<WorkspaceErrorViewState> = WorkspaceErrorStateFlow(store.state)

    class WorkspaceErrorStateFlow(
        private val source: Flow<WorkspaceErrorState>
    ) : Flow<WorkspaceErrorViewState> {

        override suspend fun collect(collector: FlowCollector<WorkspaceErrorViewState>) {
            // Each collect starts its own collection of source, emitting one view state per store
            // state in the same order.
            source.collect { state ->
                collector.emit(WorkspaceErrorViewState(state.loading))
            }
        }
    }
}
