/*
 * Maps each local task id through the processor, with a lookup reading the server id of the task
 * fetched by id.
 */
package sync.processing

import app.timeentry2.Task

class TaskSyncMapper(
    private val processor: RequestProcessor,
) {
    suspend operator fun invoke(input: Set<Task.LocalId>) = input.map {
        processor.tryFindingCorrespondingServerIdOrFallbackToLocalId(it) {
            processor.database.taskDao().getTaskById(it).serverId
        }
    }
}
