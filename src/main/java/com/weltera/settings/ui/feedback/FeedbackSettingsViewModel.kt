/*
 * Backs the feedback settings screen: Store calls go straight to the wrapped store, getViewState
 * returns a fixed starting snapshot built from 0, and viewStateFlow wraps the account text of each
 * store emission in a ViewState before applying Y.
 */
package com.weltera.settings.ui.feedback

import androidx.lifecycle.ViewModel
import ab.Y
import hh.HasViewState
import app.action.AppAction
import app.action.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import rm.ViewState
import com.weltera.komposable.architecture.Store

class FeedbackSettingsViewModel(
    private val store: Store<AppState, AppAction>
) : ViewModel(),
    HasViewState,
    Store<AppState, AppAction> by store {

    /**
     * Returned unchanged by getViewState.
     */
    private val viewState = ViewState(0)
    override fun getViewState() = viewState
    /**
     * Y is applied to the mapped flow, so collectors see its output rather than the raw mapping.
     */
    override val viewStateFlow: Flow<ViewState> = ViewStateFlow(store.state).Y()

    // Turns every app state emitted by the store into this screen's view state.
    private class ViewStateFlow(private val upstream: Flow<AppState>) : Flow<ViewState> {

        override suspend fun collect(collector: FlowCollector<ViewState>) {
            val mappingCollector = MappingCollector(collector)
            upstream.collect(mappingCollector)
        }

        private class MappingCollector(private val downstream: FlowCollector<ViewState>) : FlowCollector<AppState> {

            override suspend fun emit(value: AppState) {
                downstream.emit(ViewState(value.account.text))
            }
        }
    }
}
