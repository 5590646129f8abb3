/*
 * Adapts a stream of nullable database users into a stream of nullable domain users. Each upstream
 * value is converted as it arrives by a wrapping collector.
 */
package repository

import app.mapper.toUserModel
import app.model.DatabaseUser
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentSuggestionsFlow(
    private val upstream: Flow<DatabaseUser?>
) : Flow<User?> {
    override suspend fun collect(collector: FlowCollector<User?>) {
        // Every collect call subscribes to upstream again, so each downstream collector gets its
        // own conversion chain.
        upstream.collect(CurrentSuggestionsCollector(collector))
    }

    class CurrentSuggestionsCollector<T>(
        private val downstream: FlowCollector<User?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A null upstream value skips the mapping and is passed on as null.
            val user = (value as DatabaseUser?)?.let { dbUser ->
                dbUser.toUserModel()
            }
            downstream.emit(user)
        }
    }
}
