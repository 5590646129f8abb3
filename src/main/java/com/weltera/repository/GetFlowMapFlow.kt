/*
 * Exposes a Flow of nullable DatabaseUser as a Flow of nullable User by collecting it through
 * GetFlowMapCollector.
 */
package com.weltera.repository

import com.weltera.database.models.DatabaseUser
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class GetFlowMapFlow(private val flow: Flow<DatabaseUser?>) :
    Flow<User?> {
    override suspend fun collect(collector: FlowCollector<User?>) {
        flow.collect(com.weltera.repository.GetFlowMapCollector(collector))
    }
}
