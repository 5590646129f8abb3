package com.weltera.timer.pomodoro.domain

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.PomodoroRepository
import app.timeentry2.PomodoroInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext

class SavePomodoroInfoEffect @AssistedInject constructor(
    @Assisted private val pomodoroInfo: PomodoroInfo,
    @Assisted private val action: PomodoroAction?,
    private val repository: PomodoroRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<PomodoroAction> {
    override suspend fun execute(): PomodoroAction = withContext(dispatcherProvider.io) {
        repository.update(pomodoroInfo)
        PomodoroAction.StoredPomodoroInfoUpdated(pomodoroInfo, action)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            pomodoroInfo: PomodoroInfo,
            action: PomodoroAction?
        ): SavePomodoroInfoEffect
    }
}
