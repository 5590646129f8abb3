/*
 * Exposes time entries as a data-state stream. While loading, it emits Loading first and then
 * wraps each store list as Loaded. Otherwise it emits Uninitialized once.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.TimeEntryStore
import app.timeentry2.TimeEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import loadable.Loadable

class TimeEntriesSubscription(
    val store: TimeEntryStore,
    dispatcherProvider: DispatcherProvider
) :
    BaseLoadingSubscription(dispatcherProvider) {
    override fun loadingStates(isLoading: Boolean): Flow<DataState> {
        return if (isLoading) {
            // The explicit type arguments widen the mapped element type to Loadable, which lets
            // onStart emit Loading into the same flow before the store's first list.
            store.getEntryStore()
                .map<List<TimeEntry>, Loadable<List<TimeEntry>>> { Loadable.Loaded(it) }
                .onStart { emit(Loadable.Loading) }
                .map { DataState.TimeEntriesLoaded(it) }
        } else {
            flowOf(DataState.TimeEntriesLoaded(Loadable.Uninitialized))
        }
    }

}
