/*
 * Exposes a preferences flow as a Boolean flow telling whether the given user is marked
 * unauthorized, with the check done by IsUnauthorizedCollector.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUnauthorizedFlow(
    private val upstream: Flow<Preferences>,
    private val userIdKey: Repository,
    private val expectedUserId: String,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The key holder and expected id are passed through unchanged, so every emission is
        // checked against the same user.
        upstream.collect(IsUnauthorizedCollector(
            collector,
            userIdKey,
            expectedUserId,
        ))
    }
}
