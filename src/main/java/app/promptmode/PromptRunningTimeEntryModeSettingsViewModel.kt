package app.promptmode

import androidx.lifecycle.ViewModel

import effects.EffectBuilder

import duration.input.SettingsItemMapper

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import app.settings.model.SettingsSection

import app.settings.SettingsAction

import app.settings.SettingsState

import app.redux.ScopableStore

import loadable.ViewStateHolder

/**
 * Forwards every store call to the wrapped store and adds a view state built from the settings
 * sections.
 */
public class PromptRunningTimeEntryModeSettingsViewModel(
    private val store: ScopableStore<SettingsState, SettingsAction>,
    private val environment: SettingsItemMapper,
) : ViewModel(), ViewStateHolder<PromptRunningTimeEntryModeSettingsViewState>, ScopableStore<SettingsState, SettingsAction> {

    /**
     * Set once in init to an empty view state and never replaced, so getViewState always returns
     * that empty value.
     */
    private val viewState: PromptRunningTimeEntryModeSettingsViewState

    public override val state: Flow<SettingsState>
        get() = store.state

    init {
        viewState = PromptRunningTimeEntryModeSettingsViewState()
    }

    /**
     * Scoping goes to the wrapped store, so actions sent through the scoped store reach the same
     * state.
     */
    public override fun <L, G> scope(
        mapToLocalState: (SettingsState) -> L,
        mapToGlobalAction: (G) -> SettingsAction
    ): ScopableStore<L, G> {
        return store.scope(mapToLocalState, mapToGlobalAction)
    }

    /**
     * Each read builds a new flow, so every collector maps the sections on its own.
     */
    public override val viewStateFlow: Flow<PromptRunningTimeEntryModeSettingsViewState>
        get() = MappedFlow(EffectBuilder.sectionsFlow(state, environment))

    public override fun getViewState(): PromptRunningTimeEntryModeSettingsViewState {
        return viewState
    }

    public override fun <L, G> scopeView(
        mapToLocalState: (SettingsState) -> L,
        mapToGlobalAction: (G) -> SettingsAction
    ): ScopableStore<L, G> {
        return store.scopeView(mapToLocalState, mapToGlobalAction)
    }

    /**
     * Order of actions is kept as given, since the list is passed through whole.
     */
    public override fun sendAll(actions: List<SettingsAction>) {
        store.sendAll(actions)
    }

    public override fun dispatch(action: SettingsAction) {
        store.dispatch(action)
    }

    // Wraps each emitted list of sections in a view state.
    public class MappedFlow(
        private val source: Flow<List<SettingsSection>>,
    ) : Flow<PromptRunningTimeEntryModeSettingsViewState> {

        /**
         * Emissions keep their order and timing from the source, one view state per list.
         */
        public override suspend fun collect(collector: FlowCollector<PromptRunningTimeEntryModeSettingsViewState>) {
            source.collect(MappedFlowCollector(collector))
        }
    }

    public class MappedFlowCollector(
        private val collector: FlowCollector<PromptRunningTimeEntryModeSettingsViewState>,
    ) : FlowCollector<List<SettingsSection>> {

        /**
         * Every emitted list becomes its own view state, including an empty list.
         */
        public override suspend fun emit(value: List<SettingsSection>) {
            collector.emit(PromptRunningTimeEntryModeSettingsViewState(value))
        }
    }
}
