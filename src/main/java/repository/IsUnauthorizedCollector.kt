/*
 * Emits, for each preferences snapshot, whether the unauthorized-access entry holds exactly the
 * expected user id.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsUnauthorizedCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val userIdKey: Repository,
    private val expectedUserId: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Preferences
        val userId = value[userIdKey.unauthorizedAccessKey]
        // True only if the entry exists, is not blank and equals expectedUserId; for example a
        // stored "42" with expected "42" gives true, and a missing entry gives false.
        val isUnauthorized = userId != null && userId.isNotBlank() && userId == expectedUserId
        collector.emit(isUnauthorized)
    }
}
