package com.weltera.domain.loading.subscriptions

import loadable.Loadable
import app.action.AppAction
import app.action.AppState
import com.weltera.domain.loading.LoadingAction
import com.weltera.komposable.architecture.Subscription
import app.timeentry2.PomodoroInfo
import pomodoro.TimeEntryState
import com.weltera.repository.interfaces.PomodoroRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class LoadPomodoroInfoSubscription(
    private val pomodoroRepository: PomodoroRepository
) : Subscription<AppState, AppAction> {
    override fun subscribe(state: Flow<AppState>): Flow<AppAction.Loading> {
        // Emits Loading first via onStart, then one Loaded per repository emission; a null
        // PomodoroInfo becomes an empty PomodoroInfo (no focus or break entry), so Loaded never carries null. The state flow
        // is ignored.
        return pomodoroRepository.loadPomodoroInfo()
            .map { pomodoroInfo ->
                LoadingAction.PomodoroInfoLoaded(
                    Loadable.Loaded(
                        pomodoroInfo ?: PomodoroInfo(
                            focusTimeEntryId = TimeEntryState.None,
                            breakTimeEntryId = TimeEntryState.None,
                            focusEditableTimeEntry = null,
                            breakEditableTimeEntry = null,
                            sessionLength = 1
                        )
                    )
                )
            }
            .onStart { emit(LoadingAction.PomodoroInfoLoaded(Loadable.Loading)) }
            .map(AppAction::Loading)
    }
}
