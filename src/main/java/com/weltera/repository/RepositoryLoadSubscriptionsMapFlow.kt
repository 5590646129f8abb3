/*
 * Exposes an untyped source as a flow of OrganizationSubscription lists, and every source emission
 * passes through RepositoryLoadSubscriptionsMapCollector before reaching the downstream collector.
 */
package com.weltera.repository

import app.timeentry2.OrganizationSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadSubscriptionsMapFlow(private val source: Flow<Any?>) : Flow<List<OrganizationSubscription>> {
    override suspend fun collect(collector: FlowCollector<List<OrganizationSubscription>>) {
        source.collect(RepositoryLoadSubscriptionsMapCollector(collector))
    }
}
