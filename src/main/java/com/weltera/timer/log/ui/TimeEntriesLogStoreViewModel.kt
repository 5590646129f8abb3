package com.weltera.timer.log.ui

import androidx.lifecycle.ViewModel
import time.TimeService
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.common.services.tokens.FcmTokenService
import viewstate.HasViewState
import loadable.Loadable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transform
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.timer.log.domain.TimeEntriesLogSelector
import timelog.TimeEntriesLogState
import timelog.TimeEntriesLogViewState
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import app.goals2.GoalsLogViewState
import app.goals2.GoalsStateMapper
import javax.inject.Inject
import app.goals.GoalAction
import app.timer2.TimerState
import app.timer2.Action as TimerAction

/**
 * The time entries log's store, scoped to its fragment; every store call goes to the wrapped
 * store, and its view state is the log's rows as TimeEntriesLogSelector selects them.
 */
@HiltViewModel
class TimeEntriesLogStoreViewModel @Inject constructor(
    private val store: Store<TimeEntriesLogState, TimeEntriesLogAction>,
    private val timeEntriesLogSelector: TimeEntriesLogSelector,
    private val timeService: TimeService,
    private val fcmTokenService: FcmTokenService,
    dispatcherProvider: DispatcherProvider,
    private val timerStore: Store<TimerState, TimerAction>
) : Store<TimeEntriesLogState, TimeEntriesLogAction> by store, HasViewState<Loadable<TimeEntriesLogViewState>>, ViewModel() {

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

    override val viewState: Flow<Loadable<TimeEntriesLogViewState>> get() = timeEntriesFlow

    /**
     * The goals the log shows above its rows, mapped from the goals in the timer state.
     */
    private val goalsStateMapper = GoalsStateMapper()

    val goalsViewState: Flow<Loadable<GoalsLogViewState>> = store.state
        .mapLatest { state -> state.goalsState?.let { goalsStateMapper.execute(it) } ?: Loadable.Uninitialized }
        .flowOn(dispatcherProvider.io)
        .distinctUntilChanged()

    /**
     * The goals section's taps (add, open, hide), handed to the timer store's goals reducer.
     */
    fun dispatchGoalAction(action: GoalAction) = timerStore.dispatch(TimerAction.Goals(action))

    override val initialViewState: Loadable<TimeEntriesLogViewState> get() = initialLoadable
}
