package onboarding

import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Per-collection [FlowCollector] which maps each emitted [Boolean] to a (hint, emission) pair
 * before forwarding to the outer collector.
 */
class HintPairCollector<T>(
  private val delegate: FlowCollector<Pair<AnalyticsEvent, Boolean>>,
  private val hint: AnalyticsEvent
) : FlowCollector<Boolean> {
  /**
   * Pairs each Boolean with its hint so the combined array stays identifiable per hint.
   */
  override suspend fun emit(value: Boolean) {
    delegate.emit(hint to value)
  }
}
