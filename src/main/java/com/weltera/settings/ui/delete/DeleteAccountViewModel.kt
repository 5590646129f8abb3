/*
 * Backs the account-deletion screen: Store calls go straight to the wrapped store, getViewState
 * returns a fixed starting snapshot, and viewStateFlow builds a ViewState from the account email
 * and name on each store emission.
 */
package com.weltera.settings.ui.delete

import androidx.lifecycle.ViewModel
import hh.HasViewState
import hh.Status
import app.action.AppAction
import app.action.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import qm.ViewState
import com.weltera.komposable.architecture.Store

class DeleteAccountViewModel(private val store: Store<AppState, AppAction>) : ViewModel(),
    HasViewState,
    Store<AppState, AppAction> by store {

    /**
     * Starting snapshot; as a val it is never replaced by the flow's values.
     */
    private val viewState = ViewState(null, Status.Initial)
    override fun getViewState() = viewState
    override val viewStateFlow: Flow<ViewState> = ViewStateFlow(store.state)

    // Turns every app state emitted by the store into this screen's view state.
    private class ViewStateFlow(private val upstream: Flow<AppState>) : Flow<ViewState> {

        override suspend fun collect(collector: FlowCollector<ViewState>) {
            // Every collect starts a fresh collection of store.state, suspending until that flow
            // ends.
            val mappingCollector = MappingCollector(collector)
            upstream.collect(mappingCollector)
        }

        private class MappingCollector(private val downstream: FlowCollector<ViewState>) : FlowCollector<AppState> {

            override suspend fun emit(value: AppState) {
                downstream.emit(ViewState(value.account.email, value.account.name))
            }
        }
    }
}
