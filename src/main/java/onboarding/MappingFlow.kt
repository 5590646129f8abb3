package onboarding

import app.destination.Destination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.DataStoreUsageTrackingStorage
import repository.TimeEntriesStoppedCollector

/**
 * [Flow] that re-maps each upstream emission through a per-collection collector:
 * variant 0 pairs each value with a destination class, any other variant
 * uses [TimeEntriesStoppedCollector].
 */
class MappingFlow(
  private val collectUpstream: Flow<*>,
  private val producer: Any?,
  private val backPressureStrategy: Int,
) :
  Flow<Any?> {
  /**
   * The backPressureStrategy value selects the collector; producer must be a destination class for
   * 0 and the usage storage otherwise, or the cast throws.
   */
  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (backPressureStrategy) {
      0 -> (collectUpstream as Flow<Boolean>).collect(
        ClassPairMapCollector<Any?>(collector, producer as Class<out Destination>)
      )
      else -> (collectUpstream as Flow<Any?>).collect(
        TimeEntriesStoppedCollector(collector, producer as DataStoreUsageTrackingStorage)
      )
    }
  }
}
