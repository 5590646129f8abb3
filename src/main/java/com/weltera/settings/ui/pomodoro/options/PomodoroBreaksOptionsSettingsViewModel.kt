/*
 * Shows the pomodoro break options: the store state is narrowed by the given OptionsSelector into
 * an OptionsState, and Store calls go to the wrapped store.
 */
package com.weltera.settings.ui.pomodoro.options

import androidx.lifecycle.ViewModel
import app.action.AppAction
import app.action.AppState
import extensions.select
import kotlinx.coroutines.flow.Flow
import model.OptionsState
import selectors.OptionsSelector
import com.weltera.komposable.architecture.Store
import viewmodel.HasViewState

class PomodoroBreaksOptionsSettingsViewModel(
    private val store: Store<AppState, AppAction>,
    scope: OptionsSelector
) : ViewModel(),
    HasViewState<OptionsState<*>>,
    Store<AppState, AppAction> by store {

    /**
     * A val override may declare a subtype, so this is typed as Initial rather than
     * OptionsState<*>.
     */
    override val initialState: OptionsState.Initial =
        OptionsState.Initial

    /**
     * The star projection admits options of any type argument.
     */
    override val viewState: Flow<OptionsState<*>> =
        store.state.select(scope)
}
