/*
 * Wraps an untyped flow so that each collection sends its values through one of two collector
 * wrappers, chosen by an integer.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.OmissionSuggestionMapper

/** Collects [source] through the collector wrapper selected by [kind]. */
internal class ConditionalFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) =
        when (kind) {
            // Kind 0 drops PendingState.Empty values, and any other kind, negative included, uses
            // OmissionSuggestionMapper.
            0 -> collector.let { source.collect(FilteringCollector(it)) }
            else ->
                collector.let { source.collect(OmissionSuggestionMapper(it)) }
        }
}
