/*
 * Loads local workspace state once the user is loaded and reports it as store actions. Each
 * AppState becomes a flag for whether its user is Loaded. Repeated flags are dropped. Each change
 * switches to either a loadable stream of the repository's local state or a single Uninitialized.
 * Results are wrapped in DataState.WorkspacesLoaded and then in IcActionWrapper. Because
 * flatMapLatest cancels the previous inner flow, losing the loaded user stops any running
 * workspace load.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppAction.IcActionWrapper
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import app.redux.StateProjection
import app.state.DataState
import app.sync.api.LocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import loadable.Loadable
import loadable.loadableFlow

class LoadWorkspacesSubscription(
    private val store: LocalRepository,
    private val config: DispatcherProvider
) : StateProjection<AppState, AppAction> {

    override fun project(state: Flow<AppState>): Flow<AppAction> {
        // Example: user states Loaded, Loaded, then not Loaded give true, true, false. After
        // distinctUntilChanged only true and false remain, so the load starts once and is
        // cancelled at false.
        return state.let { appStateFlow ->
            WorkspaceStateFlow(appStateFlow)
        }.distinctUntilChanged().flatMapLatest { isLoadingNeeded ->
            withContext(config.io) {
                if (isLoadingNeeded) { loadableFlow(store.getLocalState()) } else { flowOf(Loadable.Uninitialized) }
            }
        }.let { loadableWorkspaceProjection ->
            WorkspaceRequestFlow(loadableWorkspaceProjection)
        }.let { workspaceLoadedProjection ->
            WorkspaceActionFlow(workspaceLoadedProjection)
        }
    }

    /**
     * Emits true exactly when user is Loadable.Loaded, whatever the type of the loaded value.
     */
    class WorkspaceStateFlow(private val source: Flow<AppState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(WorkspaceStateMapper(collector))
        }

        class WorkspaceStateMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<AppState> {
            override suspend fun emit(value: AppState) {
                downstream.emit(value.user is Loadable.Loaded<*>)
            }
        }
    }

    /**
     * Uninitialized is wrapped too, so the store also receives the reset.
     */
    class WorkspaceRequestFlow(private val source: Flow<Loadable<Any?>>) : Flow<DataState.WorkspacesLoaded> {
        override suspend fun collect(collector: FlowCollector<DataState.WorkspacesLoaded>) {
            source.collect(WorkspaceRequestMapper(collector))
        }

        class WorkspaceRequestMapper(private val downstream: FlowCollector<DataState.WorkspacesLoaded>) : FlowCollector<Loadable<Any?>> {
            override suspend fun emit(value: Loadable<Any?>) {
                downstream.emit(DataState.WorkspacesLoaded(value))
            }
        }
    }

    /**
     * Takes the concrete WorkspaceRequestFlow, so this stage can only follow that one.
     */
    class WorkspaceActionFlow(private val source: WorkspaceRequestFlow) : Flow<IcActionWrapper> {
        override suspend fun collect(collector: FlowCollector<IcActionWrapper>) {
            source.collect(WorkspaceActionMapper(collector))
        }

        class WorkspaceActionMapper(private val downstream: FlowCollector<IcActionWrapper>) : FlowCollector<DataState.WorkspacesLoaded> {
            override suspend fun emit(value: DataState.WorkspacesLoaded) {
                downstream.emit(IcActionWrapper(value))
            }
        }
    }
}
