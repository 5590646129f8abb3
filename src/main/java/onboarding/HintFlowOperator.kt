// combineInternal is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding

import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import repository.RatingTimeCollector
import repository.UserRatingStorage
import xi.e0_2
import xi.i0_2

/**
 * [Flow] with three variants: 0 pairs each value of [passthrough] with a hint, 1 collects it
 * through [RatingTimeCollector], and any other variant combines the array of flows in
 * [passthrough] using the combine function held in [transform].
 */
class HintFlowOperator(
  private val passthrough: Any?,
  private val backPressureStrategy: Int,
  private val transform: Any?,
) :
  Flow<Any?> {
  /**
   * passthrough and transform change type per variant: a Flow and storage for 1, a Boolean flow
   * and hint for 0, otherwise a flow array and a four-argument combine function.
   */
  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (backPressureStrategy) {
      1 -> (passthrough as Flow<Any?>).collect(RatingTimeCollector(collector, transform as UserRatingStorage))
      0 -> (passthrough as Flow<Boolean>).collect(HintPairCollector<Any?>(collector, transform as AnalyticsEvent))
      else -> {
        // The held function takes four arguments, so the flow array is expected to provide values
        // the wrapper can spread into them.
        val combineTransform = e0_2(null, transform as suspend (Any?, Any?, Any?, Any?) -> Any?)
        val flows = passthrough as Array<Flow<Any?>>
        collector.combineInternal(
          arrayFactory = i0_2.z,
          transform = combineTransform,
          flows = flows,
        )
      }
    }
  }
}
