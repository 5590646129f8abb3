package com.weltera.settings.ui

import androidx.lifecycle.ViewModel
import app.settings.SettingsAction
import app.settings.SettingsState
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The settings screens' view model: state reads and dispatches go straight through to the
 * injected settings store.
 */
@HiltViewModel
class SettingsStoreViewModel @Inject constructor(
    store: Store<SettingsState, SettingsAction>,
) : ViewModel(), Store<SettingsState, SettingsAction> by store
