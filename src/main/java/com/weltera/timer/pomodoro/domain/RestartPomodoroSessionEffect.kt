/*
 * Resets a pomodoro session: it deletes the stored tag, then builds an action from a PomodoroInfo
 * whose two states are both Idle.
 */
package com.weltera.timer.pomodoro.domain

import com.weltera.komposable.scope.DispatcherProvider
import pomodoro.PomodoroState
import com.weltera.komposable.architecture.Effect
import app.sync.api.TagRepository
import app.timeentry2.PomodoroInfo

class RestartPomodoroSessionEffect<Action>(
    private val repository: TagRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val onStoredPomodoroInfoUpdatedAction: (PomodoroInfo, Action?) -> Action
) : Effect<Action> {
    override suspend fun execute(): Action {
        // The delete comes first, so if it throws, no reset action is returned.
        repository.deleteTag()
        return onStoredPomodoroInfoUpdatedAction.invoke(PomodoroInfo(PomodoroState.Idle, PomodoroState.Idle, null, null, 1), null)
    }

    class Dependencies(
        val repository: TagRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
