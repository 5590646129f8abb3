/*
 * Collector adapter that wraps every description string in an AutocompleteTextHolder and emits it
 * downstream, suspending until that emit returns.
 */
package app.startedit

import app.ui.autocomplete.AutocompleteTextHolder
import kotlinx.coroutines.flow.FlowCollector

class DescriptionFlowMapper(
    private val downstream: FlowCollector<AutocompleteTextHolder>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(AutocompleteTextHolder(value))
    }
}
