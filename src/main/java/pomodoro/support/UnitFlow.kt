/*
 * Maps every upstream value to Unit, so collectors learn only that something was emitted, not what
 * it was.
 */
package pomodoro.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitFlow(
  private val upstream: Flow<*>,
) : Flow<Unit> {
  class UnitMapper<T>(
    private val downstream: FlowCollector<Unit>,
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      return downstream.emit(Unit)
    }
  }

  override suspend fun collect(collector: FlowCollector<Unit>) {
    // Each collect call collects upstream anew through a fresh UnitMapper.
    upstream.collect(UnitMapper(collector))
  }
}
