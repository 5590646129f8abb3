/*
 * Streams pomodoro info from the tag repository into app actions, with a loading state first and
 * then a loaded state for each emitted value.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.redux.StateProjection
import app.state.DataState
import app.sync.api.TagRepository
import app.timeentry2.PomodoroInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import loadable.Loadable
import pomodoro.TimeEntryState

class LoadPomodoroInfoSubscription(
    private val store: TagRepository
) : StateProjection<AppState, AppAction> {
    override fun project(state: Flow<AppState>): Flow<AppAction> {
        return store.tagFlow
            .map { pomodoroInfo ->
                val result = pomodoroInfo ?: PomodoroInfo(
                    currentState = TimeEntryState.None,
                    timerState = TimeEntryState.None,
                    runningTimeEntry = null,
                    predictions = null
                )
                val loadable = Loadable.Loaded(result)
                DataState.PomodoroInfoLoaded(loadable)
            }
            .onStart { emit(DataState.PomodoroInfoLoaded(Loadable.Loading)) }
            .map { AppAction.IcActionWrapper(it) }
    }
}
