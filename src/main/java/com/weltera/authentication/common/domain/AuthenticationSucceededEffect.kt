/*
 * Side effect run after a successful authentication that records login usage on the IO dispatcher
 * and then returns no follow-up action.
 */
package com.weltera.authentication.common.domain

import time.TimeService
import com.weltera.common.storage.LastTimeUsageStore
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.UsageTrackingStorage
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AuthenticationSucceededEffect @Inject constructor(
    private val lastTimeUsageStore: LastTimeUsageStore,
    private val usageTrackingStorage: UsageTrackingStorage,
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider
) : Effect<AuthenticationAction> {
    override suspend fun execute(): AuthenticationAction? {
        withContext(dispatcherProvider.io) {
            // The first-open time is stored only while no last login is recorded; the check runs
            // before setLastLogin below, so it sees the state from before this login.
            if (lastTimeUsageStore.getLastLogin() == null) {
                usageTrackingStorage.setAppFirstOpenedAt(timeService.now())
            }
            lastTimeUsageStore.setLastLogin()
        }
        return null
    }
}
