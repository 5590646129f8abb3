/*
 * Turns the report repository's flow into UserPreferencesLoaded data states, subscribing to it
 * only while loading is requested.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.ReportRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import loadable.Loadable
import loadable.asLoadableFlow

class UserPreferencesSubscription(
    private val reportRepository: ReportRepository,
    dispatcherProvider: DispatcherProvider
) :
    BaseLoadingSubscription(dispatcherProvider) {
    override fun loadingStates(isLoading: Boolean): Flow<DataState> {
        return if (isLoading) {
            reportRepository.getReportFlow().asLoadableFlow()
        } else {
            // Both branches share the trailing map, so when loading is off the stream emits one
            // UserPreferencesLoaded(Uninitialized) and completes.
            flowOf(Loadable.Uninitialized)
        }.map { DataState.UserPreferencesLoaded(it) }
    }
}
