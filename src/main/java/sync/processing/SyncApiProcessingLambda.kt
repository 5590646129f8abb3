/*
 * Returns the serverId of the task that getTaskById loads through taskDao, which may be null.
 */
package sync.processing

import app.timeentry2.Task

internal class SyncApiProcessingLambda(private val processor: RequestProcessor) {
    suspend operator fun invoke(taskId: Task.TaskId): String? =
        processor.database.taskDao().getTaskById(taskId).serverId
}
