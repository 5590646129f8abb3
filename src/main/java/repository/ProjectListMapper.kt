/*
 * A collector that converts each emitted list of database projects into workspace models with
 * toWorkspaceModel and forwards it downstream in the same order.
 */
package repository

import app.mapper.toWorkspaceModel
import app.model.DatabaseProject
import app.model.WorkspaceModel
import kotlinx.coroutines.flow.FlowCollector

class ProjectListMapper(private val downstream: FlowCollector<List<WorkspaceModel>>) :
    FlowCollector<List<DatabaseProject>> {
    override suspend fun emit(value: List<DatabaseProject>) {
        downstream.emit(value.map { it.toWorkspaceModel() })
    }

}
