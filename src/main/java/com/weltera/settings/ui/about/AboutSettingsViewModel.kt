/*
 * Backs the About settings screen with a ViewModel that doubles as the settings Store. Its list of
 * settings items is produced by settingsItemsFlow from the store's state and the supplied
 * SettingsStructure. Every Store call is delegated to the wrapped store.
 */
package com.weltera.settings.ui.about

import androidx.lifecycle.ViewModel
import extensions.settingsItemsFlow
import kotlinx.coroutines.flow.Flow
import app.settings.SettingsAction
import app.settings.SettingsState
import settingsitem.SettingsItem
import settingsstructure.SettingsStructure
import com.weltera.komposable.architecture.Store
import viewstate.HasViewState

class AboutSettingsViewModel(
    private val store: Store<SettingsState, SettingsAction>,
    context: SettingsStructure
) : ViewModel(),
    HasViewState<List<SettingsItem>>,
    Store<SettingsState, SettingsAction> {
    /**
     * Empty list shown until the items flow first emits.
     */
    private val initialState = emptyList<SettingsItem>()
    /**
     * Built once at construction, so every observeViewState() call returns the same flow instance.
     */
    private val viewState: Flow<List<SettingsItem>> = settingsItemsFlow(store.state, context)

    override fun initialViewState() = initialState
    override fun observeViewState() = viewState
    override val state: Flow<SettingsState>
        get() = store.state
    override fun dispatchAll(actions: List<SettingsAction>) = store.dispatchAll(actions)
    override fun dispatch(action: SettingsAction) = store.dispatch(action)
    /**
     * Both view builders return whatever the wrapped store builds from the given mappings.
     */
    override fun <LocalState, LocalAction> scopedView(
        mapToLocalState: (SettingsState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> SettingsAction
    ) =
        store.scopedView(mapToLocalState, mapToGlobalAction)

    override fun <LocalState, LocalAction> view(
        mapToLocalState: (SettingsState) -> LocalState,
        mapToGlobalAction: (LocalAction) -> SettingsAction
    ) =
        store.view(mapToLocalState, mapToGlobalAction)
}
