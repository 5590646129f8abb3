/*
 * Turns the timer store's state stream into a single page view state, while forwarding every store
 * call to the wrapped store. Each field is mapped out of the state and deduplicated on its own.
 * The six flags are merged first, then joined with the sync state and the date range. combine
 * waits until every source has emitted once, so initialState covers the screen until then.
 */
package com.weltera.timer.log.ui

import androidx.lifecycle.ViewModel
import gl.HealthStatus
import gl.ItemStatus
import gl.SyncState
import viewstate.HasViewState
import hh.toItemMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import vn.TimerAction
import vn.TimerState
import wn.TimerPageViewState
import com.weltera.komposable.architecture.Store

class TimerPageViewModel(
    private val store: Store<TimerState, TimerAction>
) : ViewModel(), Store<TimerState, TimerAction> by store,
    HasViewState<TimerPageViewState> {

    // Only re-evaluated when the items of the state change.
    private val errorsFlow = store.state
        .distinctUntilChangedBy { timerState -> timerState.items }
        .map { state ->
            toItemMap(state.items).values.any { it.status is ItemStatus.Error }
        }

    private val isSyncing = store.state.map { timerState -> timerState.isSyncing }.distinctUntilChanged()

    // Starts as not degraded; health changes shorter than two seconds are ignored.
    private val isApiDegraded =
        store.state.map { timerState -> timerState.connection.health != HealthStatus.Green }
            .debounce(2_000)
            .onStart { emit(false) }
            .distinctUntilChanged()
    private val isRunning = store.state.map { timerState -> timerState.isRunning }.distinctUntilChanged()
    private val isDisabled = store.state.map { timerState -> timerState.connection.isDisabled }.distinctUntilChanged()
    private val hasProject = store.state.map { timerState -> timerState.projectInfo }
        .map { projectInfo -> projectInfo.hasProject }
        .distinctUntilChanged()
    private val syncState = store.state.map { timerState -> timerState.connection.syncState }.distinctUntilChanged()
    private val dateRange = store.state.map { state -> state.dateRange }.distinctUntilChanged()

    /**
     * The inner combine gives the flags as an array in argument order, and flags[0] to flags[5]
     * fill the constructor in that same order, so reordering either list swaps fields without any
     * error. A health change away from Green that lasts 1.5 s never shows as degraded, because the
     * debounced true is replaced before its two seconds pass.
     */
    private val viewState: Flow<TimerPageViewState> =
        combine(
            combine(isSyncing, isApiDegraded, errorsFlow, isRunning, isDisabled, hasProject) { flags -> flags },
            syncState,
            dateRange
        ) { flags, currentSyncState, currentDateRange ->
            TimerPageViewState(
                flags[0],
                flags[1],
                flags[2],
                flags[3],
                flags[4],
                flags[5],
                currentSyncState,
                currentDateRange
            )
        }

    /**
     * Returns the same cold flow each time, so each collector runs its own combine chain and its
     * own debounce timer.
     */
    override fun getViewState(): Flow<TimerPageViewState> = viewState

    /**
     * Used until viewState first emits: every flag is false, the sync state is Initial and there
     * is no date range.
     */
    override val initialState: TimerPageViewState
        get() = TimerPageViewState(false, false, false, false, false, false, SyncState.Initial, null)
}
