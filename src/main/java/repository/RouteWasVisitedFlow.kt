/*
 * Emits, for each settings snapshot, whether the route class is marked visited for the current
 * user, or false when nothing is stored.
 */
package repository

import app.timeentry2.User
import app.util.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouteWasVisitedFlow(private val upstream: Flow<AppSettings>, private val storage: DataStoreOnboardingStorage, private val routeClass: Class<*>, private val userIdProvider: suspend () -> User.UserServerId) :
    Flow<Boolean> {
    @Override
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object: FlowCollector<AppSettings> {
            @Override
            override suspend fun emit(value: AppSettings) {
                val userServerId = userIdProvider.invoke()
                // The key combines the route class and the user id, so each pairing of route and
                // user has its own flag.
                val key = DataStoreOnboardingStorage.routeVisitedKey(routeClass, userServerId)
                collector.emit(value.get(key) ?: false)
            }
        })
    }

}
