/*
 * Turns each settings snapshot from the upstream flow into one Boolean, the stored flag for the
 * current user, or false when the flag is absent.
 */
package repository

import app.util.AppSettings
import app.util.PreferencesKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountBlankFlow(private val upstream: Flow<AppSettings>, private val storage: DataStoreOnboardingStorage) :
    Flow<Boolean> {
    @Override
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object: FlowCollector<AppSettings> {
            @Override
            override suspend fun emit(value: AppSettings) {
                // The user id is read again for every snapshot, so a changed user applies from the
                // next emission.
                val userId2 = storage.getUserId2()
                // per-user key: user prefix followed by the flag name
                val key = PreferencesKeys.booleanKey(DataStoreOnboardingStorage.userKeyPrefix(userId2) + "wasAccountBlankKey")
                collector.emit(value.get(key) ?: false)
            }
        })
    }

}
