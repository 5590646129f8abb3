/*
 * Builds the project data-state stream that the base loading subscription asks for, given whether
 * loading is wanted.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.ExpenseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import loadable.Loadable
import loadable.loadableFlow

class LoadProjectsSubscription(
    private val store: ExpenseRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {
    override fun loadingStates(shouldLoad: Boolean): Flow<DataState> {
        // With loading off, this emits one Uninitialized value and does not read the expense
        // state; either way each value becomes ProjectsLoaded.
        val stateFlow = if (shouldLoad) {
            store.expenseState.loadableFlow()
        } else flowOf(Loadable.Uninitialized)
        return stateFlow.map { DataState.ProjectsLoaded(it) }
    }
}
