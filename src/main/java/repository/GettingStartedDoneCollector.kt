/*
 * Turns each settings snapshot into a Boolean for the downstream collector. On every emission it
 * re-reads the user id from storage, builds that user's key and forwards the stored flag.
 */
package repository

import Ab.i_2
import app.settings.AppSettings
import kotlinx.coroutines.flow.FlowCollector

internal class GettingStartedDoneCollector(private val downstream: FlowCollector<Boolean>, private val storage: DataStoreOnboardingStorage) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings, ) {
        val preferences = value
        val userId = storage.getUserId2()
        // The key is the user's prefix followed by isGettingStartedDoneKey, so each user keeps a
        // separate flag.
        val key = i_2.f("${storage.userKeyPrefix(userId)}isGettingStartedDoneKey")
        // A missing value counts as not done
        val isDone = (preferences.c(key) as Boolean?) ?: false

        val emitResult = isDone.let {
            val emitted = downstream.emit(it)
            emitted
        }

    }

}
