/*
 * Android ViewModel that acts as the log store by forwarding scope, scopeView, dispatch, sendAll
 * and getState to the wrapped store. It also exposes a view-state flow: every state the store
 * emits is passed through the selector's buildState and then wrapped by distinctValues. viewState
 * returns a value read from the selector once, at construction.
 */
package app.timer.ui

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import com.weltera.komposable.scope.DispatcherProvider
import timelog.LogAction
import timelog.TimeEntriesLogState
import timelog.TimeEntriesLogViewState
import timelog.EntryListStateMapper
import time.TimeService
import tc.FcmTokenService
import loadable.ViewStateHolder
import app.flows.distinctValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeEntriesLogStoreViewModel(
    private val store: ScopableStore<TimeEntriesLogState, LogAction>,
    private val timeEntriesLogSelector: EntryListStateMapper,
    private val timeService: TimeService,
    private val fcmTokenService: FcmTokenService,
    dispatcherProvider: DispatcherProvider
) : ViewModel(), ScopableStore<TimeEntriesLogState, LogAction>, ViewStateHolder<TimeEntriesLogViewState> {

    /**
     * getState is called once here, but the returned flow is cold, so each collector of
     * viewStateFlow starts its own collection of it. Passing this during construction works
     * because StateFlowMapper reads the selector only on emit, after construction.
     */
    private val stateFlow: Flow<TimeEntriesLogViewState> = distinctValues(
        StateFlowMapper(store.getState(), this)
    )

    /**
     * This is captured once and never refreshed, so viewState does not follow later store states.
     */
    private val initialState: TimeEntriesLogViewState = timeEntriesLogSelector.emitEntry

    override fun <ViewState : Any, ViewAction : Any> scope(
        mapToLocalState: (TimeEntriesLogState) -> ViewState,
        mapToGlobalAction: (ViewAction) -> LogAction
    ): ScopableStore<ViewState, ViewAction> {
        return store.scope(mapToLocalState, mapToGlobalAction)
    }

    override val viewStateFlow: Flow<TimeEntriesLogViewState>
        get() = stateFlow

    override val viewState: Any
        get() = initialState

    override fun <ViewState : Any, ViewAction : Any> scopeView(
        mapToLocalState: (TimeEntriesLogState) -> ViewState,
        mapToGlobalAction: (ViewAction) -> LogAction
    ): ScopableStore<ViewState, ViewAction> {
        return store.scopeView(mapToLocalState, mapToGlobalAction)
    }

    override fun sendAll(actions: List<LogAction>) {
        store.sendAll(actions)
    }

    override fun getState(): Flow<TimeEntriesLogState> {
        return store.getState()
    }

    override fun dispatch(action: LogAction) {
        store.dispatch(action)
    }

    /**
     * Mapping flow written by hand: it wraps the downstream collector so each upstream state is
     * converted before it is emitted.
     */
    class StateFlowMapper(
        private val upstream: Flow<TimeEntriesLogState>,
        private val viewModel: TimeEntriesLogStoreViewModel
    ) : Flow<TimeEntriesLogViewState> {

        override suspend fun collect(collector: FlowCollector<TimeEntriesLogViewState>) {
            // This suspends for as long as the upstream flow runs, and cancelling the caller's
            // coroutine ends the collection.
            upstream.collect(StateCollector(collector, viewModel))
        }
        
        class StateCollector(
            private val downstream: FlowCollector<TimeEntriesLogViewState>,
            private val viewModel: TimeEntriesLogStoreViewModel
        ) : FlowCollector<TimeEntriesLogState> {

            override suspend fun emit(value: TimeEntriesLogState) {
                // Conversion runs on the emitting coroutine for every state. An exception from
                // buildState is not caught and ends the collection with that exception.
                val viewState = viewModel.timeEntriesLogSelector.buildState(value)
                downstream.emit(viewState)
            }
        }
    }
}
