/*
 * On collection, filters source through BooleanFilterFlow when mode is 0, and through
 * FavoritesFilterCollector for any other mode.
 */
package pomodoro.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.FavoritesFilterCollector

class SwitchingFlow(
  private val source: Flow<Any?>,
  private val mode: Int,
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    // Any mode other than 0, negatives included, takes the else branch.
    when (mode) {
      0 -> source.collect(BooleanFilterFlow(collector))
      else -> source.collect(FavoritesFilterCollector(collector))
    }
  }
}
