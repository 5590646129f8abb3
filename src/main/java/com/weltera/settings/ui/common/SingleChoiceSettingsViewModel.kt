/*
 * Maps settings store state to a single-choice view state through the selector, and delegates
 * Store members so actions reach the same store.
 */
package com.weltera.settings.ui.common

import androidx.lifecycle.ViewModel
import flows.toViewModelState
import kotlinx.coroutines.flow.Flow
import presentation.HasViewState
import selectors.SingleChoiceSettingsSelector
import app.settings.SettingsAction
import app.settings.SettingsState
import settingsstate.SingleChoiceState
import com.weltera.komposable.architecture.Store

@Suppress("UNUSED")
class SingleChoiceSettingsViewModel(
    store: Store<SettingsState, SettingsAction>,
    selector: SingleChoiceSettingsSelector
) : ViewModel(), Store<SettingsState, SettingsAction> by store, HasViewState<SingleChoiceState> {
    /**
     * Taken from a shared constant, not from the store.
     */
    override val initialState = SingleChoiceState.INITIAL

    /**
     * Created once per view model, so getStateFlow always returns this instance.
     */
    private val stateFlow = store.state.toViewModelState(selector)
    override fun getStateFlow(): Flow<SingleChoiceState> = stateFlow
}
