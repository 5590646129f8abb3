package com.weltera.repository

import app.timeentry2.Organization
import com.weltera.database.models.DatabaseOrganization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream value is re-emitted as a list of organizations; the element conversion is done by
 * LoadOrganizationsMapCollector.
 */
class RepositoryLoadOrganizationsMapFlow(private val source: Flow<List<DatabaseOrganization>>) : Flow<List<Organization>> {
    override suspend fun collect(collector: FlowCollector<List<Organization>>) {
        source.collect(LoadOrganizationsMapCollector(collector))
    }
}
