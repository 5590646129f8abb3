/*
 * Maps each emitted database user to the app's User model, passing null through unchanged.
 */
package repository

import app.mapper.toUserModel
import app.model.DatabaseUser
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedTimeEntryFlow(
    private val upstream: Flow<DatabaseUser?>,
) : Flow<User?> {
    override suspend fun collect(collector: FlowCollector<User?>) {
        // Emits once per upstream value, in order, with no filtering.
        upstream.collect { user ->
            collector.emit(user?.toUserModel())
        }
    }
}
