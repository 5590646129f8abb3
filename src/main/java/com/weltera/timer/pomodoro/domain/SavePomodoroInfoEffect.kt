package com.weltera.timer.pomodoro.domain

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.TagRepository
import app.timeentry2.PomodoroInfo

class SavePomodoroInfoEffect<Action> constructor(
    private val pomodoroInfo: PomodoroInfo,
    private val action: Action,
    private val onStoredPomodoroInfoUpdatedAction: (PomodoroInfo, Action) -> Action,
    private val repository: TagRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<Action> {
    /**
     * Saves first, so the returned action only follows a completed write; if saveTag throws, no
     * action is produced.
     */
    override suspend fun execute(): Action {
        repository.saveTag(pomodoroInfo)
        return onStoredPomodoroInfoUpdatedAction(pomodoroInfo, action)
    }

    /**
     * Callers supply the info, the triggering action and the mapper; repository and dispatcher
     * come from the factory.
     */
    interface Factory<Action> {
        fun create(
            pomodoroInfo: PomodoroInfo,
            action: Action,
            onStoredPomodoroInfoUpdatedAction: (PomodoroInfo, Action) -> Action
        ): SavePomodoroInfoEffect<Action>
    }
}
