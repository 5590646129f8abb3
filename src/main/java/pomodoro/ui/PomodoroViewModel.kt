/*
 * Adapts the pomodoro store for the UI. It delegates the store interface to the injected store and
 * maps every store state through PomodoroViewStateMapper. It rate-limits the mapped states with
 * throttleFirst over 100 ms and exposes them as viewStateFlow. initialState covers the time before
 * the first emission, and send forwards session actions to the store.
 */
package pomodoro.ui

import androidx.lifecycle.ViewModel
import app.coroutines.asCommonFlow
import app.coroutines.throttleFirst
import app.mapping.map
import app.redux.ScopableStore
import time.TimeService
import loadable.ViewStateHolder
import com.weltera.timer.pomodoro.domain.PomodoroPhase
import com.weltera.timer.pomodoro.domain.PomodoroSessionAction
import com.weltera.timer.pomodoro.domain.PomodoroState
import kotlinx.coroutines.flow.Flow
import pomodoro.support.PomodoroViewState
import pomodoro.support.PomodoroViewStateMapper
import app.timeentry2.UserPreferences
import java.time.Duration

class PomodoroViewModel(
    private val store: ScopableStore<PomodoroState, PomodoroSessionAction>,
    mapper: PomodoroViewStateMapper,
    val timeService: TimeService,
): ViewModel(), ScopableStore<PomodoroState, PomodoroSessionAction> by store, ViewStateHolder<PomodoroViewState> {
    override val viewStateFlow: Flow<PomodoroViewState> =
        store.state
            .map(mapper)
            .throttleFirst(100L)
            .asCommonFlow()

    /**
     * Starts in a zero-length Ready phase with default preferences, outside edit mode and with no
     * time entry.
     */
    override val initialState: PomodoroViewState = PomodoroViewState(
        editMode = false,
        timeEntryData = null,
        pomodoroStep = PomodoroPhase.Ready(Duration.ZERO),
        userPreferences = UserPreferences.DEFAULT
    )

    fun send(action: PomodoroSessionAction) {
        store.send(action)
    }
}
