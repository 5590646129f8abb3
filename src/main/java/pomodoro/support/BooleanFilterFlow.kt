/*
 * Passes downstream only values that are true; each value is cast to Boolean, so any other type
 * throws.
 */
package pomodoro.support

import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterFlow<T>(
  private val upstream: FlowCollector<T>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val boolValue = value as Boolean
    if (boolValue) upstream.emit(value)
  }
}
