/*
 * Builds a HeapStateHolder from eight combined booleans and emits it.
 */
package onboarding

import kotlinx.coroutines.flow.FlowCollector

suspend fun VisibilityFlowCombiner(
  collector: FlowCollector<HeapStateHolder>,
  values: Array<Boolean>
) {
  // Positions 0–7 map to the fields in order; fewer than eight values throws.
  val holder = HeapStateHolder(
    isDebugBuild = values[0],
    onDiffPage = values[1],
    heapAnalysisAvailable = values[2],
    needsHeapAnalysis = values[3],
    ignoreHeapAnalysis = values[4],
    blockedByFormEntry = values[5],
    shouldSendHint = values[6],
    heapAnalyzerOnboardingSeen = values[7]
  )
  collector.emit(holder)
}
