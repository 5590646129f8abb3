package repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Kind 0 maps the upstream preferences to the "pip used before" flag of the
 * storage given as [argument]; any other kind drops consecutive values that
 * the comparison given as [argument] treats as equivalent.
 *
 * @param T the upstream flow type
 * @param V the type of [argument]
 */
@Suppress("UNCHECKED_CAST")
internal class SwitchingFlow<T, V>(
    private val upstream: Flow<T>,
    private val argument: V,
    private val kind: Int
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // The casts are unchecked: kind 0 needs a Preferences upstream, a Boolean collector and a
        // storage argument, otherwise a ClassCastException surfaces at use.
        when (kind) {
            0 -> (upstream as Flow<Preferences>).collect(
                PipUsedCollector(collector as FlowCollector<Boolean>, argument as DataStoreOnboardingStorage)
            )
            else -> upstream.distinctUntilChanged(argument as (T, T) -> Boolean).collect(collector)
        }
    }
}
