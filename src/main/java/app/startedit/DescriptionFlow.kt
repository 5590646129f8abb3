/*
 * Flow whose collect picks an adapter by kind: kind 0 treats upstream as strings and wraps each
 * one in an AutocompleteTextHolder through DescriptionFlowMapper, and other kinds route upstream
 * through TaskListMapper.
 */
package app.startedit

import repository.TaskListMapper
import app.ui.autocomplete.AutocompleteTextHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (upstream as Flow<String>).collect(DescriptionFlowMapper(collector as FlowCollector<AutocompleteTextHolder>))
            else -> upstream.collect(TaskListMapper(collector) as FlowCollector<Any?>)
        }
    }
}
