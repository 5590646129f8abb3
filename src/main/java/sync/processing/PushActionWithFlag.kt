/*
 * Builds the held task's push model through the processor, forwarding the enabled flag.
 */
package sync.processing

import app.model.DatabaseTask

class PushActionWithFlag(
    private val processor: RequestProcessor,
    private val entry: DatabaseTask,
) {
    suspend operator fun invoke(enabled: Boolean) =
        processor.toTaskPushModel(entry, enabled)
}
