/*
 * Maps every emitted list of database organizations to model organizations and forwards it
 * downstream.
 */
package com.weltera.repository

import app.timeentry2.Organization
import com.weltera.database.models.DatabaseOrganization
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class LoadOrganizationsMapCollector(private val collector: FlowCollector<List<Organization>>) : FlowCollector<List<DatabaseOrganization>> {
    override suspend fun emit(value: List<DatabaseOrganization>) {
        // Order and size match the input, and an empty list is still emitted.
        collector.emit(value.map { it.toModel() })
    }
}
