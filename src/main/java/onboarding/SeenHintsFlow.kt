// combineInternal is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding

import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * [Flow] that combines the per-hint flows and emits the set of hints whose latest
 * value is `true`.
 */
class SeenHintsFlow(
  private val sources: Array<Flow<Pair<AnalyticsEvent, Boolean>>>
) : Flow<Set<AnalyticsEvent>> {
  /**
   * Waits for every hint flow to emit once before the first set is sent.
   */
  override suspend fun collect(collector: FlowCollector<Set<AnalyticsEvent>>) {
    collector.combineInternal(
      arrayFactory = SeenHintsArrayFactory(sources),
      transform = ::SeenHintsCombiner,
      flows = sources,
    )
  }
}
