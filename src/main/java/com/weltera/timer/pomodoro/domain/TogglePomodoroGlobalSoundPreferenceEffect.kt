package com.weltera.timer.pomodoro.domain

import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.weltera.komposable.architecture.Effect
import app.sync.api.ReportRepository

class TogglePomodoroGlobalSoundPreferenceEffect(
    private val settingsRepository: ReportRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<PomodoroAction.SettingsUpdated> {
    override suspend fun execute(): PomodoroAction.SettingsUpdated = withContext(dispatcherProvider.io) {
        // Reads one snapshot of the report flow; when it emits null nothing is written, yet
        // SettingsUpdated is still returned.
        settingsRepository.getReportFlow().first()?.let { originalPreferences ->
            settingsRepository.fetchReport(
                originalPreferences.copy(
                    pomodoroGlobalSoundEnabled = !originalPreferences.pomodoroGlobalSoundEnabled
                )
            )
        }

        PomodoroAction.SettingsUpdated
    }
}
