package onboarding

import app.destination.Destination
import kotlinx.coroutines.flow.FlowCollector

/**
 * Per-collection [FlowCollector] which maps each emitted [Boolean] to a (class, emission) pair
 * before forwarding to the outer collector.
 */
class ClassPairMapCollector<T>(
  private val delegate: FlowCollector<Pair<Class<out Destination>, Boolean>>,
  private val clazz: Class<out Destination>
) : FlowCollector<Boolean> {
  /**
   * Tags each Boolean with the fixed destination class so the combiner can tell the sources apart.
   */
  override suspend fun emit(value: Boolean) {
    delegate.emit(clazz to value)
  }
}
