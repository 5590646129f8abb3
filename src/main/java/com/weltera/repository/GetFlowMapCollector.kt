/*
 * Converts each nullable DatabaseUser into a User via toModel for the wrapped collector.
 */
package com.weltera.repository

import com.weltera.database.models.DatabaseUser
import app.timeentry2.User
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class GetFlowMapCollector(private val collector: FlowCollector<User?>) : FlowCollector<DatabaseUser?> {
    override suspend fun emit(value: DatabaseUser?) {
        // Null passes through as null, so an absent user still produces an emission.
        collector.emit(value?.toModel())
    }
}
