package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import loadable.Loadable
import loadable.loadableFlow
import repository.Repository

class GoalsSubscription(
    private val goalsRepository: Repository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    /**
     * When the filter is false, Uninitialized is emitted so goals reset instead of keeping the
     * last workspace's data.
     */
    override fun getLoadingStates(visibilityFilter: Boolean): Flow<DataState> {
        val states = if (visibilityFilter) {
            loadableFlow(goalsRepository.getWorkspaceState())
        } else {
            flowOf(Loadable.Uninitialized)
        }
        return states.map { DataState.GoalsLoaded(it) }
    }
}
