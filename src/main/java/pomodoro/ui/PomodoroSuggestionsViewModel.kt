/*
 * Builds the view state for the pomodoro edit page's suggestions from a single store state flow.
 * Three flows are derived from that state: the mapped suggestion list, the autocomplete
 * confirmable action, and the entity maps bundled into SuggestionEntities. They are combined into
 * one EditPageSuggestionsViewState, and a fixed empty viewState stands in until the combined flow
 * emits.
 */
package pomodoro.ui

import androidx.lifecycle.ViewModel
import app.autocomplete.AutocompleteState
import app.autocomplete.ListItemMapper
import app.effects.EffectBuilder
import app.flow.FlowCollectors
import app.project.effects.SuggestionEntities
import app.redux.ScopableStore
import app.timeentry.editing.EditAction
import com.weltera.timer.pomodoro.domain.PomodoroState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import loadable.Loadable
import loadable.ViewStateHolder

class EditPomodoroPageSuggestionsViewModel(
    store: ScopableStore<PomodoroState, EditAction>,
    listItemMapper: ListItemMapper,
) : ViewModel(), ViewStateHolder<EditPageSuggestionsViewState> {

    private val suggestionList = EffectBuilder.build(store.state, listItemMapper)
    /**
     * Consecutive equal actions are dropped, so a state change that leaves the action unchanged
     * does not re-trigger combine from this flow; the entity flow has no such filter and still
     * emits on every state.
     */
    private val suggestions = SuggestionsFlow(store.state).distinctUntilChanged()

    /**
     * combine emits nothing until all three flows have emitted once, then builds a new view state
     * whenever any of them emits, passing the values as list, action and entities.
     */
    override val viewStateFlow: Flow<EditPageSuggestionsViewState> = combine(
        suggestionList,
        suggestions,
        PomodoroStateFlow(store.state),
        ::EditPageSuggestionsViewState
    )

    /**
     * A fixed starting value with no items, a null action, empty entity maps and an Uninitialized
     * user; viewStateFlow never updates it.
     */
    override val viewState: EditPageSuggestionsViewState =
        EditPageSuggestionsViewState(
            emptyList(),
            null,
            SuggestionEntities(
                tags = emptyMap(),
                tasks = emptyMap(),
                clients = emptyMap(),
                projects = emptyMap(),
                timeEntries = emptyMap(),
                workspaces = emptyMap(),
                teamMembers = emptyMap(),
                userGroups = emptyMap(),
                user = Loadable.Uninitialized
            )
        )

    private class SuggestionsFlow(private val stateFlow: Flow<PomodoroState>) :
        Flow<AutocompleteState.AutocompleteAction> {
        // Each collect call subscribes to the store state again, so nothing is shared or cached
        // between separate collectors.
        override suspend fun collect(collector: FlowCollector<AutocompleteState.AutocompleteAction>) {
            stateFlow.collect(SuggestionsCollector(collector))
        }

        private class SuggestionsCollector(
            private val collector: FlowCollector<AutocompleteState.AutocompleteAction>
        ) : FlowCollector<PomodoroState> {
            override suspend fun emit(value: PomodoroState) {
                // Emits exactly one action for each upstream state, without any filtering.
                collector.emit(value.autocompleteConfirmableAction)
            }
        }
    }

    private class PomodoroStateFlow(private val stateFlow: Flow<PomodoroState>) :
        Flow<SuggestionEntities> {
        override suspend fun collect(collector: FlowCollector<SuggestionEntities>) {
            stateFlow.collect(PomodoroStateCollector(collector))
        }

        private class PomodoroStateCollector(
            private val collector: FlowCollector<SuggestionEntities>
        ) : FlowCollector<PomodoroState> {
            override suspend fun emit(value: PomodoroState) {
                // Copies the nine entity fields from each state in constructor order, so every
                // emission reflects that state's entities.
                collector.emit(
                    SuggestionEntities(
                        value.tags,
                        value.tasks,
                        value.clients,
                        value.projects,
                        value.timeEntries,
                        value.workspaces,
                        value.teamMembers,
                        value.userGroups,
                        value.user
                    )
                )
            }
        }
    }
}
