/*
 * Persists one PomodoroInfo and maps it to an action. The generated factory binds the info, an
 * optional prior action and the mapping callback per call, while Dagger injects the repository.
 */
package com.weltera.timer.pomodoro.domain

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.PomodoroRepository
import app.timeentry2.PomodoroInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SavePomodoroInfoEffect<Action> @AssistedInject constructor(
    @Assisted private val pomodoroInfo: PomodoroInfo,
    @Assisted private val action: Action?,
    @Assisted private val onStoredPomodoroInfoUpdatedAction: (PomodoroInfo, Action?) -> Action,
    private val repository: PomodoroRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<Action> {
    /**
     * Saves first, so the returned action only follows a completed write; if the update throws, no
     * action is produced.
     */
    override suspend fun execute(): Action {
        repository.update(pomodoroInfo)
        // The callback receives exactly the info that was written, plus the action given at
        // creation, which may be null.
        return onStoredPomodoroInfoUpdatedAction(pomodoroInfo, action)
    }

    /**
     * Dagger implements this interface; callers create the effect through it because the assisted
     * arguments change per save.
     */
    @AssistedFactory
    interface Factory<Action> {
        fun create(
            pomodoroInfo: PomodoroInfo,
            action: Action?,
            onStoredPomodoroInfoUpdatedAction: (PomodoroInfo, Action?) -> Action
        ): SavePomodoroInfoEffect<Action>
    }
}
