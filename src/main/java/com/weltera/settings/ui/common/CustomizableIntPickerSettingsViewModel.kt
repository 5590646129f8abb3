/*
 * Same shape as the Duration variant but for Int picker settings: the selector maps store state
 * into an Int view state, and Store calls are forwarded to the injected store.
 */
package com.weltera.settings.ui.common

import androidx.lifecycle.ViewModel
import flows.toViewModelState
import kotlinx.coroutines.flow.Flow
import presentation.HasViewState
import selectors.IntPickerSettingsSelector
import app.settings.SettingsAction
import app.settings.SettingsState
import settingsstate.CustomizableSettingState
import settingsstate.SelectionKind
import settingsstate.SettingSelection
import com.weltera.komposable.architecture.Store

@Suppress("UNUSED")
class CustomizableIntPickerSettingsViewModel(
    store: Store<SettingsState, SettingsAction>,
    selector: IntPickerSettingsSelector
) : ViewModel(), Store<SettingsState, SettingsAction> by store, HasViewState<CustomizableSettingState<Int>> {
    /**
     * The generic argument fixes the Int type; the content otherwise matches the Duration starting
     * state.
     */
    override val initialState = CustomizableSettingState<Int>("", emptyList(), SettingSelection.Custom(SelectionKind.DEFAULT, null), null)

    /**
     * Kept in a field so every collector gets one flow built from this store and selector.
     */
    private val stateFlow = store.state.toViewModelState(selector)
    override fun getStateFlow(): Flow<CustomizableSettingState<Int>> = stateFlow
}
