/*
 * Reads the stored outcome name from each emitted preferences snapshot and emits the matching
 * RatingViewOutcome. A missing entry emits NoInteraction.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import rating.RatingViewOutcome

class RatingOutcomeFlow<T>(
    val f: FlowCollector<RatingViewOutcome>,
    val config: DataStoreUserRatingStorage
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val enumName = (value as Preferences)[config.outcomeKey]
        // valueOf needs an exact enum constant name and throws IllegalArgumentException for any
        // other stored string.
        val result = enumName?.let { RatingViewOutcome.valueOf(it) } ?: RatingViewOutcome.NoInteraction
        f.emit(result)
    }
}
