// combineInternal is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import xi.X_2

/**
 * [Flow] with two variants: variant 0 combines an array of boolean flows into a [HeapStateHolder],
 * any other variant collects a single flow through a wrapping collector.
 */
class CombinedFlow(
  private val combiner: Int,
  private val items: Any?,
) : Flow<Any?> {
  /**
   * The combiner value picks the variant; items must hold the matching type, otherwise the
   * unchecked cast fails at collection time.
   */
  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (combiner) {
      0 -> {
        val sources = items as Array<Flow<Boolean>>
        // Emits only after every source has produced a value, then again on each later change.
        collector.combineInternal(
          arrayFactory = CombineArrayFactory(sources),
          transform = ::VisibilityFlowCombiner,
          flows = sources,
        )
      }
      else -> (items as Flow<Any?>).collect(X_2(collector))
    }
  }
}
