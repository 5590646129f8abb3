/*
 * Defers turning the captured time entry into its push model until the label flag is known, then
 * delegates to requestProcessor.
 */
package sync.processing

import app.model.DatabaseTimeEntry

private class PushRequestLambda12(
    private val requestProcessor: RequestProcessor,
    private val pushInput: DatabaseTimeEntry) {
    suspend operator fun invoke(enablePrettyLabels: Boolean) = requestProcessor.let { it1 -> it1.toTimeEntryPushModel(pushInput, enablePrettyLabels) } }
