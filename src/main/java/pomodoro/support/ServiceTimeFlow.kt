/*
 * Turns every upstream emission into the service's current time. Collecting wraps the collector in
 * ServiceTimeMapper, which discards the value and emits nowDateTime() instead.
 */
package pomodoro.support

import com.weltera.timer.pomodoro.domain.PomodoroService
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceTimeFlow(
  private val upstream: Flow<*>,
  private val service: PomodoroService,
) : Flow<OffsetDateTime> {
  class ServiceTimeMapper<T>(
    private val downstream: FlowCollector<OffsetDateTime>,
    private val service: PomodoroService,
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      // service.timeService is read on every emission rather than once. A time service swapped in
      // through setTimeService is therefore used from the next value onward.
      return downstream.emit(service.timeService.nowDateTime())
    }
  }

  override suspend fun collect(collector: FlowCollector<OffsetDateTime>) {
    upstream.collect(ServiceTimeMapper(collector, service))
  }
}
