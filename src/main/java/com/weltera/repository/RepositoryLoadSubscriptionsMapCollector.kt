/*
 * Converts each upstream list of subscription records to models for the wrapped collector.
 */
package com.weltera.repository

import com.weltera.database.models.DatabaseOrganizationSubscription
import app.timeentry2.OrganizationSubscription
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadSubscriptionsMapCollector(
    private val collector: FlowCollector<List<OrganizationSubscription>>,
) : FlowCollector<Any?> {
    /**
     * Erasure leaves element types unchecked by the cast, so a wrong element fails only inside
     * map.
     */
    override suspend fun emit(value: Any?) =
        collector.emit(
            (value as List<DatabaseOrganizationSubscription>)
                .map { it.toModel() },
        )
}
