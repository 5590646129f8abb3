/*
 * Bundles case counts, probability and rate thresholds and a day limit into one immutable
 * configuration value.
 */
package app.timeentry2

data class OmissionSuggestionPredictorParams(
    val minimalNumOfCases: Int,
    val minimalConversionConsistency: Float,
    val minimalConversionProbability: Float,
    val minimalPastSuccessRate: Float,
    val minimalNumOfCasesForPastSuccessRate: Int,
    val maxDaysBack: Long
)
