/*
 * Maps every upstream settings snapshot to one Boolean, the value stored under the user's
 * startEditWasOpenedJustOnceKey, or false when none is stored.
 */
package repository

import app.timeentry2.User
import app.util.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditViewVisitedFlow(private val upstream: Flow<AppSettings>, private val storage: DataStoreOnboardingStorage, private val userIdProvider: suspend () -> User.UserServerId) :
    Flow<Boolean> {
    @Override
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object: FlowCollector<AppSettings> {
            @Override
            override suspend fun emit(value: AppSettings) {
                // The provider is invoked once per snapshot, so the key follows whichever user it
                // returns at that moment.
                val userServerId = userIdProvider.invoke()
                val key = DataStoreOnboardingStorage.startEditWasOpenedJustOnceKey(userServerId)
                collector.emit(value.get(key) ?: false)
            }
        })
    }

}
