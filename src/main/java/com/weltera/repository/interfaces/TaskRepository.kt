package com.weltera.repository.interfaces

import com.weltera.models.domain.Task
import kotlinx.coroutines.flow.Flow

/**
 * Read-only; this interface offers no task writes.
 */
interface TaskRepository {
    fun loadTasks(): Flow<List<Task>>
}
