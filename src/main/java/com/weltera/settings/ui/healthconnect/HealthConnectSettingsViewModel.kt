/*
 * Backs the Health Connect settings list: Store calls go to the wrapped store, and getViewState
 * returns the fixed list x_2.w.
 */
package com.weltera.settings.ui.healthconnect

import ab.v_2
import ak.HealthConnectContract
import androidx.lifecycle.ViewModel
import hh.HasViewState
import app.action.AppAction
import app.action.AppState
import kotlinx.coroutines.flow.Flow
import lm.SettingsItem
import mm.SettingsSelector
import wq.x_2
import com.weltera.komposable.architecture.Store

class HealthConnectSettingsViewModel(
    private val store: Store<AppState, AppAction>,
    settings: SettingsSelector,
    private val healthConnectContract: HealthConnectContract
) : ViewModel(),
    HasViewState,
    Store<AppState, AppAction> by store {

    /**
     * Built once at construction from store.state and settings, which is not kept as a field.
     */
    override val viewStateFlow: Flow<List<SettingsItem>> = v_2.r0(store.state, settings)
    private val viewState = x_2.w
    override fun getViewState(): List<SettingsItem> = viewState
}
