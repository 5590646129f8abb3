/*
 * Collects each list of database omission suggestions and copies every element field by field into
 * OmissionSuggestionResponse, keeping order. It emits the resulting list downstream before
 * returning, and an empty input emits an empty list.
 */
package repository

import Og.p_2
import app.model.DatabaseOmissionSuggestionResponse
import app.timeentry2.OmissionSuggestionResponse
import kotlinx.coroutines.flow.FlowCollector

internal class OmissionSuggestionMapper(private val downstream: FlowCollector<List<OmissionSuggestionResponse>>, ) : FlowCollector<List<DatabaseOmissionSuggestionResponse>> {

    override suspend fun emit(value: List<DatabaseOmissionSuggestionResponse>, ) {
        val suggestions = value
        val capacity = p_2.w(suggestions, 10)
        val destination = ArrayList<OmissionSuggestionResponse>(capacity)
        for (suggestion in suggestions) {
            // Copies exactly startTime, duration, sourceEventText and wasAccepted, so the two
            // types must keep matching field types.
            destination.add(OmissionSuggestionResponse(startTime = suggestion.startTime, duration = suggestion.duration, sourceEventText = suggestion.sourceEventText, wasAccepted = suggestion.wasAccepted))

        }

        val emitResult = destination.let {
            val emitted = downstream.emit(it )
            emitted
        }

    }

}
