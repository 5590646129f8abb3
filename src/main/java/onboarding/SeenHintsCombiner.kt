/*
 * Emits the set of hints whose latest pair is true, in first-seen order.
 */
package onboarding

import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector

suspend fun SeenHintsCombiner(
  collector: FlowCollector<Set<AnalyticsEvent>>,
  values: Array<Pair<AnalyticsEvent, Boolean>>
) {
  val result = mutableMapOf<AnalyticsEvent, Boolean>()
  // A repeated hint keeps its last flag.
  for ((key, value) in values.toMap()) {
    if (value) {
      result[key] = value
    }
  }
  collector.emit(result.keys)
}
