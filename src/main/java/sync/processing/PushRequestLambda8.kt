/*
 * Holds a project record, and invoking it with the label flag returns requestProcessor's project
 * push model.
 */
package sync.processing

import app.model.DatabaseProject

private class PushRequestLambda8(
    private val requestProcessor: RequestProcessor,
    private val projectData: DatabaseProject
)  {
    suspend operator fun invoke(
        enablePrettyLabels: Boolean,
    ) = requestProcessor.toProjectPushModel(projectData, enablePrettyLabels)
}
