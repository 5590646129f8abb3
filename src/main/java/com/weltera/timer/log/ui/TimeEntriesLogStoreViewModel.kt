package com.weltera.timer.log.ui

import androidx.lifecycle.ViewModel
import time.TimeService
import com.weltera.komposable.scope.DispatcherProvider
import ck.FcmTokenService
import viewstate.HasViewState
import hh.Loadable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transform
import vn.TimeEntriesLogAction
import vn.TimeEntriesLogSelector
import vn.TimeEntriesLogState
import com.weltera.komposable.architecture.Store

class TimeEntriesLogStoreViewModel(
    private val store: Store<TimeEntriesLogState, TimeEntriesLogAction>,
    private val timeEntriesLogSelector: TimeEntriesLogSelector,
    private val timeService: TimeService,
    private val fcmTokenService: FcmTokenService,
    dispatcherProvider: DispatcherProvider

) : Store<TimeEntriesLogState, TimeEntriesLogAction> by store, HasViewState, ViewModel() {

    /**
     * Conflating drops intermediate states while a selection is running, and mapLatest cancels an
     * unfinished select when newer state arrives, so only the latest state reaches the view.
     */
    private val timeEntriesLoadable = store.state
        .transform<TimeEntriesLogState, TimeEntriesLogState> { emit(it) }
        .buffer(Channel.CONFLATED)
        .mapLatest { timeEntriesLogSelector.select(it) }
        .flowOn(dispatcherProvider.io)
        .distinctUntilChanged()

    private val timeEntriesFlow = timeEntriesLoadable

    /**
     * Emitted as the view state before the selector produces its first result.
     */
    private val initialLoadable = Loadable.Uninitialized

    override fun viewState() = timeEntriesFlow

    override fun initialViewState() = initialLoadable
}
