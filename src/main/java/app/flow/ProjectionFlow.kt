/*
 * Wraps an untyped flow so that each collection routes its values through a collector wrapper
 * chosen by an integer, like ConditionalFlow with other wrappers.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.OrganizationListMapper

/** Collects [source] through the collector wrapper selected by [kind]. */
internal class ProjectionFlow(private val source: Flow<*>, private val kind: Int) :
    Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) =
        when (kind) {
            // Kind 0 keeps only Destination.Welcome, and any other kind uses
            // OrganizationListMapper. For kind 0, every source element must be a Destination, or
            // the cast into emit fails at runtime.
            0 -> collector.let(::FilterIsInstanceCollector2).let { source.collect(it) }
            else ->
                collector.let(::OrganizationListMapper).let { source.collect(it) }
        }
}
