/*
 * Read-only access: tasks are exposed only as a flow.
 */
package com.weltera.repository.interfaces

import app.timeentry2.Task
import kotlinx.coroutines.flow.Flow

interface TaskRepository {
    fun loadTasks(): Flow<List<Task>>
}
