/*
 * Adapts a nullable database-user flow into a User flow; collect wraps the caller's collector so
 * each upstream emission is mapped as it arrives.
 */
package repository

import app.mapper.toUserModel
import app.model.DatabaseUser
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserFlow(
    private val upstream: Flow<DatabaseUser?>
) : Flow<User?> {

    class UserFlowCollector(
        private val downstream: FlowCollector<User?>
    ) : FlowCollector<DatabaseUser?> {

        override suspend fun emit(value: DatabaseUser?) {
            // A null database user is passed on as null without mapping.
            downstream.emit(value?.toUserModel())
        }
    }

    override suspend fun collect(collector: FlowCollector<User?>) {
        val wrappedCollector = UserFlowCollector(collector)
        upstream.collect(wrappedCollector)
    }
}
