/*
 * Wraps the injected TorveRio store in a Hilt ViewModel, forwarding every Store member to it
 * through interface delegation.
 */
package com.weltera.calendar.torverio.ui

import androidx.lifecycle.ViewModel
import calendar.connect.TorveRioAction
import calendar.connect.TorveRioState
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TorveRioStoreViewModel @Inject constructor(
    private val store: Store<TorveRioState, TorveRioAction>
) : ViewModel(), Store<TorveRioState, TorveRioAction> by store
