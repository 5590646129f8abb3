/*
 * Converts each upstream DatabaseTag list to Tag models, keeping order and size, for the wrapped
 * collector.
 */
package com.weltera.repository

import com.weltera.database.models.DatabaseTag
import app.timeentry2.Tag
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadTagsMapCollector(private val collector: FlowCollector<List<Tag>>) :
    FlowCollector<Any?> {
    /**
     * A non-list value throws ClassCastException.
     */
    override suspend fun emit(value: Any?): Unit =
        collector.emit((value as List<DatabaseTag>).map { it.toModel() })
}
