/*
 * Maps the selector's result for the running time entry prompt setting into
 * PromptRunningTimeEntryModeViewState, and forwards Store calls to the wrapped store.
 */
package com.weltera.settings.ui.timer

import androidx.lifecycle.ViewModel
import app.action.AppAction
import app.action.AppState
import extensions.select
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import promptview.PromptRunningTimeEntryModeViewState
import selectors.SettingsListSelector
import com.weltera.komposable.architecture.Store
import viewmodel.HasViewState

class PromptRunningTimeEntryModeSettingsViewModel(
    private val store: Store<AppState, AppAction>,
    private val scope: SettingsListSelector
) : ViewModel(),
    HasViewState<PromptRunningTimeEntryModeViewState>,
    Store<AppState, AppAction> by store {

    override val initialState: PromptRunningTimeEntryModeViewState = PromptRunningTimeEntryModeViewState(0)

    // Built anew on every access
    override val viewState: Flow<PromptRunningTimeEntryModeViewState>
        get() = store.state.select(scope).map { PromptRunningTimeEntryModeViewState(it) }
}
