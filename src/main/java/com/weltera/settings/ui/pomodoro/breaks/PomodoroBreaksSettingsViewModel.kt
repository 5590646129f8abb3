/*
 * Shows the pomodoro breaks settings list: viewState is the store state narrowed by the given
 * SettingsListSelector, and Store calls go to the wrapped store.
 */
package com.weltera.settings.ui.pomodoro.breaks

import androidx.lifecycle.ViewModel
import app.action.AppAction
import app.action.AppState
import extensions.select
import kotlinx.coroutines.flow.Flow
import model.SettingsItem
import selectors.SettingsListSelector
import com.weltera.komposable.architecture.Store
import viewmodel.HasViewState

class PomodoroBreaksSettingsViewModel(
    private val store: Store<AppState, AppAction>,
    scope: SettingsListSelector
) : ViewModel(),
    HasViewState<List<SettingsItem>>,
    Store<AppState, AppAction> by store {

    /**
     * Nothing is listed until the selector yields a list.
     */
    override val initialState: List<SettingsItem> = emptyList()

    /**
     * Assigned once at construction, so every read returns this same flow.
     */
    override val viewState: Flow<List<SettingsItem>> =
        store.state.select(scope)
}
