/*
 * Backs the Health Connect auto-assign pickers screen: Store calls go to the wrapped store and
 * getViewState returns PickersViewState.Initial.
 */
package com.weltera.settings.ui.healthconnect

import androidx.lifecycle.ViewModel
import ab.v_2
import hh.HasViewState
import app.action.AppAction
import app.action.AppState
import kotlinx.coroutines.flow.Flow
import lm.PickersViewState
import mm.SettingsPicker
import com.weltera.komposable.architecture.Store

class HealthConnectAutoAssignPickersViewModel(
    private val store: Store<AppState, AppAction>,
    settings: SettingsPicker
) : ViewModel(),
    HasViewState,
    Store<AppState, AppAction> by store {

    private val viewState = PickersViewState.Initial
    /**
     * Built once at construction from store.state and settings; settings is not kept as a field.
     */
    override val viewStateFlow: Flow<PickersViewState<*>> = v_2.r0(store.state, settings)

    override fun getViewState(): PickersViewState<*> = viewState
}
