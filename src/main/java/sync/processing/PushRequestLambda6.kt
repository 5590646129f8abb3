/*
 * Holds a tag record, and invoking it with the label flag returns requestProcessor's tag push
 * model.
 */
package sync.processing

import app.model.DatabaseTag

private class PushRequestLambda6(
    private val requestProcessor: RequestProcessor,
    private val clientData: DatabaseTag
)  {
    suspend operator fun invoke(
        enablePrettyLabels: Boolean,
    ) = requestProcessor.toTagPushModel(clientData, enablePrettyLabels)
}
