/*
 * Exposes the pomodoro store to the UI and derives a view state from it. Store calls go straight
 * to the injected store through delegation. viewState combines store state with the ticker, maps
 * each combined value through the selector, debounces the result with 100L and holds the latest
 * value as a state flow. initialViewState covers the time before anything has been emitted.
 */
package com.weltera.timer.pomodoro.ui

import flows.combineWithTicks
import flows.debounced
import flows.toStateFlow
import androidx.lifecycle.ViewModel
import time.TimeService
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroSelector
import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.pomodoro.domain.PomodoroStep
import dagger.hilt.android.lifecycle.HiltViewModel
import viewstate.HasViewState
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.weltera.timer.pomodoro.domain.PomodoroViewState
import flows.Ticker
import com.weltera.komposable.architecture.Store

@HiltViewModel
class PomodoroStoreViewModel @Inject constructor(
    private val store: Store<PomodoroState, PomodoroAction>,
    ticker: Ticker,
    private val timeService: TimeService,
    private val selector: PomodoroSelector
) : ViewModel(), Store<PomodoroState, PomodoroAction> by store, HasViewState<PomodoroViewState> {

    /**
     * Each value from combineWithTicks goes through selector.select. debounced(100L) thins bursts
     * before toStateFlow keeps only the newest view state.
     */
    override val viewState: Flow<PomodoroViewState> = combineWithTicks(store.state, ticker)
        .map { selector.select(it) }
        .debounced(100L)
        .toStateFlow()

    /**
     * Emitted before any store state arrives: no sound, no entry, ready with zero duration.
     */
    override val initialViewState = PomodoroViewState(false, null, PomodoroStep.Ready(Duration.ZERO))
}
