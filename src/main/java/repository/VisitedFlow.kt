/*
 * Turns a settings flow into a flow of whether the current user has visited the pomodoro page. On
 * collection, the downstream collector is wrapped in VisitedCollector, which reads a per-user
 * boolean key from each snapshot.
 */
package repository

import app.settings.AppSettings
import app.util.PreferencesKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisitedFlow(
    private val upstream: Flow<AppSettings>,
    private val store: DataStoreOnboardingStorage
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(VisitedCollector(collector, store))
    }

    class VisitedCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: DataStoreOnboardingStorage
    ) : FlowCollector<AppSettings> {
        /**
         * The key is rebuilt from store.userId() for every snapshot rather than fixed at
         * construction, and an unset key yields false.
         */
        override suspend fun emit(value: AppSettings) {
            downstream.emit(
                value[PreferencesKeys.booleanKey(
                    "${store.userKeyPrefix(store.userId())}pomodoroPageWasVisited"
                )] ?: false
            )
        }
    }
}
