// combineInternal is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding

import app.destination.Destination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * [Flow] that combines the per-destination visibility flows and emits the set of
 * destination classes whose latest value is `true`.
 */
class NavigationHistoryFlow(
  private val sources: Array<Flow<Pair<Class<out Destination>, Boolean>>>
) : Flow<Set<Class<out Destination>>> {
  /**
   * Nothing is emitted until each destination flow has emitted once; with no sources nothing is
   * ever emitted.
   */
  override suspend fun collect(collector: FlowCollector<Set<Class<out Destination>>>) {
    collector.combineInternal(
      arrayFactory = NavigationHistoryArrayFactory(sources),
      transform = ::NavigationHistoryCombiner,
      flows = sources,
    )
  }
}
