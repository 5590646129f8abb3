/*
 * Takes a nullable OmissionSuggestionResponse without suspending, and separately exposes a
 * ConditionalFlow.
 */
package app.sync.api

import app.flow.ConditionalFlow
import app.timeentry2.OmissionSuggestionResponse

interface ConnectionRepository {
    fun setConnection(candidate: OmissionSuggestionResponse?)

    fun getConnectionFlow(): ConditionalFlow
}
