/*
 * Collects each list of database organizations, converts every element with toOrganizationModel in
 * input order, and emits the new list downstream within the same emit call. An empty input emits
 * an empty list.
 */
package repository

import Og.p_2
import app.mapper.toOrganizationModel
import app.model.DatabaseOrganization
import kotlinx.coroutines.flow.FlowCollector

internal class OrganizationListMapper(private val downstream: FlowCollector<List<OrganizationModel>>, ) : FlowCollector<List<DatabaseOrganization>> {

    override suspend fun emit(value: List<DatabaseOrganization>, ) {
        val organizations = value
        val capacity = p_2.w(organizations, 10)
        val destination = ArrayList<OrganizationModel>(capacity)
        for (organization in organizations) {
            destination.add(organization.toOrganizationModel())

        }

        val emitResult = destination.let {
            val emitted = downstream.emit(it )
            emitted
        }

    }

}
