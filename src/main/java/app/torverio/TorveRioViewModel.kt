/*
 * Wraps a TorveRio store in an Android ViewModel, forwarding every ScopableStore member to it by
 * delegation.
 */
package app.torverio

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import calendar.connect.TorveRioAction
import calendar.connect.TorveRioState

class TorveRioViewModel(val store: ScopableStore<TorveRioState, TorveRioAction>) :
    ViewModel(),
    ScopableStore<TorveRioState, TorveRioAction> by store
