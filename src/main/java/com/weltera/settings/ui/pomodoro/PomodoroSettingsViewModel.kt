/*
 * Turns the shared app store into the pomodoro settings screen's state and forwards every Store
 * call to the wrapped store. The view state joins three streams read from the store: the scope
 * selector's result, the pomodoro enabled flag and the pomodoro config. combine emits nothing
 * until all three have emitted once.
 */
package com.weltera.settings.ui.pomodoro

import androidx.lifecycle.ViewModel
import app.action.AppAction
import app.action.AppState
import extensions.select
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import pomodoro.pomodoroConfig
import pomodoroview.PomodoroSettingsViewState
import selectors.SettingsListSelector
import com.weltera.komposable.architecture.Store
import viewmodel.HasViewState

class PomodoroSettingsViewModel(
    private val store: Store<AppState, AppAction>,
    scope: SettingsListSelector
) : ViewModel(),
    HasViewState<PomodoroSettingsViewState>,
    Store<AppState, AppAction> by store {

    override val initialState: PomodoroSettingsViewState = PomodoroSettingsViewState(0)

    /**
     * The constructor reference takes the three values in source order. distinctUntilChanged keeps
     * unrelated AppState changes from re-emitting through the flag and config streams.
     */
    override val viewState: Flow<PomodoroSettingsViewState> =
        combine(
            store.state.select(scope),
            store.state.map { it.pomodoroSettings.isEnabled }.distinctUntilChanged(),
            store.state.pomodoroConfig().distinctUntilChanged(),
            ::PomodoroSettingsViewState
        )
}
