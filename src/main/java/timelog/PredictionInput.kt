/*
 * Wraps the predictor parameters and nests an aggregate record per blueprint, whose
 * pastPredictionSuccessRate may be null.
 */
package timelog

import app.timeentry2.OmissionSuggestionPredictorParams
import app.timeentry2.TimeEntryBlueprint

class PredictionInput(val params: OmissionSuggestionPredictorParams) {
    data class GroupedPredictionData(
        val timeEntryBlueprint: TimeEntryBlueprint,
        val conversionConsistency: Float,
        val conversionProbability: Float,
        val numOfCases: Int,
        val pastPredictionSuccessRate: Float?
    )
}
