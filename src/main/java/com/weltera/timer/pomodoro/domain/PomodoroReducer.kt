package com.weltera.timer.pomodoro.domain

import app.timeentry2.PomodoroInfo
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import pomodoro.TimeEntryState

abstract class PomodoroReducer<Action> : Reducer<PomodoroState, Action> {
    abstract val transformer: SavePomodoroInfoEffect.Factory<Action>
    abstract val reducer: (PomodoroInfo, Action) -> Action

    @Suppress("UNCHECKED_CAST")
    fun Store<PomodoroState>.actionIfReady(): Action? =
        if (state.preferences.toastMessageToShow) (this@PomodoroReducer as PomodoroActionReducer).startPomodoroAction as Action else null

    fun Store<PomodoroState>.updateState(
        dispatchFirst: Boolean,
        action: Action? = null,
        updateBlock: PomodoroInfo.() -> PomodoroInfo = { this }
    ): List<Action> =
        if (dispatchFirst) {
            // When dispatching first, the stored info is ignored and the block starts from the
            // default info.
            update {}
            val pomodoroInfo = updateBlock.invoke(stateOrDefault(this))
            listOf(transformer.create(pomodoroInfo, action, reducer))
        }
        else {
            // Otherwise the stored info is reused, falling back to the default when none is
            // stored.
            val pomodoroInfo = state.storedPomodoroInfo ?: stateOrDefault(this)
            val updatedPomodoroInfo = updateBlock.invoke(pomodoroInfo)
            listOf(transformer.create(updatedPomodoroInfo, action, reducer))
        }

    companion object {
        /**
         * Both time entry states start as None, and the focus template keeps its other fields but
         * drops ids, start time and duration.
         */
        fun stateOrDefault(store: Store<PomodoroState>) =
            PomodoroInfo(
                TimeEntryState.None,
                TimeEntryState.None,
                store.state.storedPomodoroInfo
                    ?.focusEditableTimeEntry
                    ?.copy(
                        ids = emptyList(),
                        startTime = null,
                        duration = null
                    ),
                null
            )
    }
}
