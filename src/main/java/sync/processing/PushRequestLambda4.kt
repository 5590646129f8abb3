/*
 * Holds a client record, and invoking it with the label flag returns requestProcessor's client
 * push model.
 */
package sync.processing

import app.model.DatabaseClient

private class PushRequestLambda4(
    private val requestProcessor: RequestProcessor,
    private val pushInput: DatabaseClient
)  {
    suspend operator fun invoke(
        enablePrettyLabels: Boolean,
    ) = requestProcessor.toClientPushModel(pushInput, enablePrettyLabels)
}
