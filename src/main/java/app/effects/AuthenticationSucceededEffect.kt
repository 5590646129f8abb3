/*
 * Records login timing after a successful authentication, on the IO dispatcher: on the first
 * recorded login it also stores a preference time, then it stamps the last-login time, and it
 * yields no follow-up action.
 */
package app.effects

import app.action.AppAction
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import com.weltera.common.storage.LastTimeUsageStore
import app.sync.api.PreferencesRepository
import kotlinx.coroutines.withContext
import time.TimeService

class AuthenticationSucceededEffect(
    private val lastTimeUsageStore: LastTimeUsageStore,
    private val usageTrackingStorage: PreferencesRepository,
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider,
) : Effect<AppAction?> {
    override suspend fun execute(): AppAction? {
        return withContext(dispatcherProvider.io) {
            // This check must run before the save below, because once a last-login value exists
            // this branch is skipped.
            if(lastTimeUsageStore.load(LastTimeUsageStore.Key.LastLogin) == null) {
                usageTrackingStorage.setPreferenceTime(timeService.nowDateTime())
            }
            lastTimeUsageStore.save(LastTimeUsageStore.Key.LastLogin, lastTimeUsageStore.timeService.nowDateTime())
            null
        }
    }
}
