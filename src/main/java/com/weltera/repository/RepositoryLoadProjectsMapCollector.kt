/*
 * Turns each upstream list of ProjectWithPrivileges into a list of Project models for the wrapped
 * collector.
 */
package com.weltera.repository

import com.weltera.database.models.projections.ProjectWithPrivileges
import app.timeentry2.Project
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadProjectsMapCollector(private val collector: FlowCollector<List<Project>>) :
    FlowCollector<Any?> {
    /**
     * A non-list value throws ClassCastException, and an empty list emits an empty list.
     */
    override suspend fun emit(value: Any?): Unit =
        collector.emit(
            (value as List<ProjectWithPrivileges>)
                .map { it.toModel() },
        )
}
