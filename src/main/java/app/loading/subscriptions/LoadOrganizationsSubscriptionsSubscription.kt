/*
 * Supplies organization subscription data as loading states. While loading is on, the repository's
 * organization state flow is mapped to OrganizationsSubscriptionsLoaded. When it is off, one such
 * state with an empty list is emitted.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.OrganizationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadOrganizationsSubscriptionsSubscription @Inject constructor(
    private val dataSource: OrganizationRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {

    override fun loadingStates(isLoading: Boolean): Flow<DataState> {
        // Reads getOrganizationState, not getOrganizationFlow. The empty list sent when loading is
        // off clears earlier subscription data.
        val data = if (isLoading) dataSource.getOrganizationState() else flowOf(emptyList())
        return data.map {
            DataState.OrganizationsSubscriptionsLoaded(it)
        }
    }
}
