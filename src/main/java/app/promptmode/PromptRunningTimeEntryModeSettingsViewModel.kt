/*
 * Exposes the settings store to the prompt running time entry mode screen by passing each Store
 * member it overrides straight to the wrapped store. Its view state flow comes from combining the
 * store's state flow with the settings selector in EffectBuilder.sectionsFlow. MappedFlow and
 * MappedFlowCollector then wrap each emitted section list in a view state. The plain viewState
 * property stays the empty value set in init.
 */
package app.promptmode

import androidx.lifecycle.ViewModel

import effects.EffectBuilder

import com.weltera.settings.domain.selectors.SettingsSelector

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.FlowCollector

import app.settings.model.SettingsSection

import app.settings.SettingsAction

import app.settings.SettingsState

import com.weltera.komposable.architecture.Store

import loadable.ViewStateHolder

/**
 * Implementing Store by forwarding lets this view model be handed to anything that expects the
 * settings store.
 */
public class PromptRunningTimeEntryModeSettingsViewModel(
    private val store: Store<SettingsState, SettingsAction>,
    private val environment: SettingsSelector,
) : ViewModel(), ViewStateHolder<PromptRunningTimeEntryModeSettingsViewState>, Store<SettingsState, SettingsAction> {

    /**
     * Set once in init to an empty view state and never replaced, so viewState always returns
     * that empty value.
     */
    public override val viewState: PromptRunningTimeEntryModeSettingsViewState

    /**
     * Reads go to the wrapped store on every access; no copy of the state is held here.
     */
    public override val state: Flow<SettingsState>
        get() = store.state

    init {
        viewState = PromptRunningTimeEntryModeSettingsViewState()
    }

    public override fun <L, G> view(
        mapToLocalState: (SettingsState) -> L,
        mapToGlobalAction: (G) -> SettingsAction
    ): Store<L, G> {
        return store.view(mapToLocalState, mapToGlobalAction)
    }

    public override fun <L, G> optionalView(
        mapToLocalState: (SettingsState) -> L?,
        mapToGlobalAction: (G) -> SettingsAction?
    ): Store<L, G> {
        return store.optionalView(mapToLocalState, mapToGlobalAction)
    }

    /**
     * Each read builds a new MappedFlow, so callers should keep the flow they collect rather than
     * reading this property repeatedly.
     */
    public override val viewStateFlow: Flow<PromptRunningTimeEntryModeSettingsViewState>
        get() = MappedFlow(EffectBuilder.sectionsFlow(state, environment))

    public override fun <L, G> scopedView(
        mapToLocalState: (SettingsState) -> L,
        mapToGlobalAction: (G) -> SettingsAction
    ): Store<L, G> {
        return store.scopedView(mapToLocalState, mapToGlobalAction)
    }

    public override fun dispatchAll(actions: List<SettingsAction>) {
        store.dispatchAll(actions)
    }

    public override fun dispatch(action: SettingsAction) {
        store.dispatch(action)
    }

    // Wraps each emitted list of sections in a view state.
    public class MappedFlow(
        private val source: Flow<List<SettingsSection>>,
    ) : Flow<PromptRunningTimeEntryModeSettingsViewState> {

        /**
         * Every collection starts its own collection of the source, so separate collectors share
         * nothing.
         */
        public override suspend fun collect(collector: FlowCollector<PromptRunningTimeEntryModeSettingsViewState>) {
            source.collect(MappedFlowCollector(collector))
        }
    }

    /**
     * Adapts a downstream view state collector so it can receive section lists.
     */
    public class MappedFlowCollector(
        private val collector: FlowCollector<PromptRunningTimeEntryModeSettingsViewState>,
    ) : FlowCollector<List<SettingsSection>> {

        public override suspend fun emit(value: List<SettingsSection>) {
            // Emitting suspends until the downstream collector has taken the value, so a slow
            // collector also slows the source.
            collector.emit(PromptRunningTimeEntryModeSettingsViewState(value))
        }
    }
}
