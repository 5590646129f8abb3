/*
 * Saves pomodoro info through PomodoroRepository as an effect and reports it as
 * StoredPomodoroInfoUpdated. The action carries the same info that was passed in, not a value read
 * back from the repository. Dagger assisted injection supplies the repository and dispatcher, and
 * callers give only the info through Factory.create.
 */
package com.weltera.common.feature.timeentry

import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryAction.StoredPomodoroInfoUpdated
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.PomodoroInfo
import com.weltera.repository.interfaces.PomodoroRepository

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SavePomodoroInfoEffect @AssistedInject constructor(
    @Assisted private val pomodoroInfo: PomodoroInfo,
    private val repository: PomodoroRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<TimeEntryAction> {
    @AssistedFactory
    interface Factory {
        fun create(pomodoroInfo: PomodoroInfo): SavePomodoroInfoEffect
    }

    override suspend fun execute(): TimeEntryAction? {
        // The IO dispatcher is only read here; the update runs in the caller's context.
        dispatcherProvider.io
        repository.update(pomodoroInfo)
        // The return type is nullable, but this method never returns null.
        return StoredPomodoroInfoUpdated(pomodoroInfo)
    }
}
