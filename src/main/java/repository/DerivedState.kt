/*
 * A single flow whose source and output depend on the mode g. Modes 0 and 1 collect f through a
 * collector adapter built from h. Any other mode combines an array of flows with a three-argument
 * transform.
 */
package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import storage.PreferenceStorage
import storage.RatingTimeStore

class DerivedState(val f: Any, val g: Int, val h: Any) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (g) {
            0 -> (f as Flow<Any?>).collect(RatingOutcomeFlow<Any?>(collector, h as DataStoreUserRatingStorage))
            1 -> (f as Flow<Any?>).collect(RatingTimeStore<Any?>(collector, h as PreferenceStorage))
            else -> {
                // The combined flow emits only after every source has emitted once. The array
                // needs at least three flows, and only the first three values reach the transform.
                @Suppress("UNCHECKED_CAST")
                val flows = f as Array<Flow<Any?>>
                @Suppress("UNCHECKED_CAST")
                val transform = h as suspend (Any?, Any?, Any?) -> Any?
                combine(*flows) { values -> transform(values[0], values[1], values[2]) }
                    .collect(collector)
            }
        }
    }
}
