package com.weltera.repository

import app.timeentry2.Organization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream value is re-emitted as a list of organizations; the element conversion is done by
 * RepositoryLoadOrganizationsMapCollector.
 */
class RepositoryLoadOrganizationsMapFlow(private val source: Flow<Any?>) : Flow<List<Organization>> {
    override suspend fun collect(collector: FlowCollector<List<Organization>>) {
        source.collect(RepositoryLoadOrganizationsMapCollector(collector))
    }
}
