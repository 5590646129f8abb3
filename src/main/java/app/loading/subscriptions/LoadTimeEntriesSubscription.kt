/*
 * Turns the shouldStartLoading flag into a flow of TimeEntriesLoaded actions: either the
 * repository's lists wrapped in Loadable, or a single reset to Uninitialized.
 */
package app.loading.subscriptions

import app.timeentry2.TimeEntry
import com.weltera.domain.loading.BaseLoadingSubscription
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.TimeEntryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import loadable.Loadable

/**
 * Loads the stored time entries while a user is loaded: Loading first, then each list the
 * repository emits as Loaded. Without a user the entries go back to Uninitialized.
 */
class LoadTimeEntriesSubscription(
    private val timeEntryRepository: TimeEntryRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {
    /**
     * When false, the flow emits one action and completes.
     */
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        if (shouldStartLoading)
            /**
             * The explicit type arguments widen each item to Loadable, which onStart needs so it
             * can emit Loading ahead of the first list.
             */
            timeEntryRepository.loadTimeEntries()
                .map<List<TimeEntry>, Loadable<List<TimeEntry>>> { Loadable.Loaded(it) }
                .onStart { emit(Loadable.Loading) }
                .map(LoadingAction::TimeEntriesLoaded)
        else
            flowOf(LoadingAction.TimeEntriesLoaded(Loadable.Uninitialized))
}
