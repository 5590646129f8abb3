/*
 * Turns the settings store's state into a Duration setting's view state through the injected
 * selector; Kotlin delegation forwards every Store member to the same store, so actions sent here
 * change the state feeding the flow.
 */
package com.weltera.settings.ui.common

import androidx.lifecycle.ViewModel
import flows.toViewModelState
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import presentation.HasViewState
import selectors.DurationSettingsSelector
import app.settings.SettingsAction
import app.settings.SettingsState
import settingsstate.CustomizableSettingState
import settingsstate.SelectionKind
import settingsstate.SettingSelection
import com.weltera.komposable.architecture.Store

@Suppress("UNUSED")
class CustomizableDurationSettingsViewModel(
    store: Store<SettingsState, SettingsAction>,
    selector: DurationSettingsSelector
) : ViewModel(), Store<SettingsState, SettingsAction> by store, HasViewState<CustomizableSettingState<Duration>> {

    /**
     * Starts with no options and a Custom selection of SelectionKind.DEFAULT holding null, without
     * reading the store.
     */
    override val initialState = CustomizableSettingState<Duration>("", emptyList(), SettingSelection.Custom(SelectionKind.DEFAULT, null), null)

    /**
     * Built once at construction, so each getStateFlow call returns this same flow instead of
     * rebuilding it.
     */
    private val stateFlow = store.state.toViewModelState(selector)
    override fun getStateFlow(): Flow<CustomizableSettingState<Duration>> = stateFlow
}
