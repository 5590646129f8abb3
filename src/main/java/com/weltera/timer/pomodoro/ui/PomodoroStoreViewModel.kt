package com.weltera.timer.pomodoro.ui

import ab.combineWithTicks
import ab.debounced
import ab.toStateFlow
import androidx.lifecycle.ViewModel
import time.TimeService
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroEvent
import com.weltera.timer.pomodoro.domain.PomodoroState
import gl.PomodoroPhase
import viewstate.HasViewState
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import xn.PomodoroViewState
import xn.Ticker
import com.weltera.komposable.architecture.Store

/**
 * Store calls are delegated to the wrapped store, so actions dispatched here reach it unchanged.
 */
class PomodoroStoreViewModel(
    private val store: Store<PomodoroState, PomodoroAction>,
    ticker: Ticker,
    private val timeService: TimeService
) : ViewModel(), Store<PomodoroState, PomodoroAction> by store, HasViewState {

    /**
     * The view state re-derives on every ticker tick as well as on store changes, so elapsed time
     * keeps moving while the store is idle; the debounce of 100 ms merges bursts into one
     * emission.
     */
    override val viewState: Flow<PomodoroViewState> = combineWithTicks(store.state, ticker)
        .debounced(100L)
        .toStateFlow()

    /**
     * Emitted before any store state arrives: inactive, zero duration, Work phase.
     */
    override val initialViewState = PomodoroViewState(false, null, PomodoroEvent.Duration(Duration.ZERO), PomodoroPhase.Work)
}
