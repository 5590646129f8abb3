/*
 * Turns the account repository's state into TimeEntryInvitationsLoaded data states, subscribing to
 * the repository only while loading is requested.
 */
package app.loading.subscriptions

import com.weltera.komposable.scope.DispatcherProvider
import app.state.DataState
import app.sync.api.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import loadable.Loadable
import loadable.asLoadableFlow

class TimeEntryInvitationSubscription(
    private val accountRepository: AccountRepository,
    dispatcherProvider: DispatcherProvider
) :
    BaseLoadingSubscription(dispatcherProvider) {
    override fun loadingStates(isLoading: Boolean): Flow<DataState> {
        return if (isLoading) {
            accountRepository.getAccountState().asLoadableFlow()
        } else {
            // Both branches share the trailing map, so when loading is off the stream emits one
            // TimeEntryInvitationsLoaded(Uninitialized) and completes.
            flowOf(Loadable.Uninitialized)
        }.map { DataState.TimeEntryInvitationsLoaded(it) }
    }
}
