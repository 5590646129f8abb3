/*
 * Converts each upstream database record to a PomodoroInfo and forwards it to the wrapped
 * collector.
 */
package com.weltera.repository

import com.weltera.database.models.DatabasePomodoroInfo
import app.timeentry2.PomodoroInfo
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadPomodoroInfoMapCollector(private val collector: FlowCollector<PomodoroInfo?>) :
    FlowCollector<Any?> {
    /**
     * Null skips toModel and is forwarded as null.
     */
    override suspend fun emit(value: Any?) = collector.emit((value as DatabasePomodoroInfo?)?.let {
        it.toModel()
    })
}
