/*
 * Wraps each name from GoalNameFlow in a new AutocompleteTextHolder, so it keeps that flow's
 * filtering and emits nothing for user-changed names.
 */
package app.reminder.ui

import app.ui.autocomplete.AutocompleteTextHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that wraps the goal name.
 */
class GoalNameWrapperFlow(
    private val source: GoalNameFlow,
) : Flow<AutocompleteTextHolder> {
    override suspend fun collect(collector: FlowCollector<AutocompleteTextHolder>) {
        source.collect { name ->
            collector.emit(AutocompleteTextHolder(name))
        }
    }
}
