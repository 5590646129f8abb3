/*
 * Flips the global pomodoro sound flag in the stored user preferences on the IO dispatcher, then
 * reports SettingsUpdated.
 */
package com.weltera.timer.pomodoro.domain

import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.SettingsRepository
import javax.inject.Inject

class TogglePomodoroGlobalSoundPreferenceEffect @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<PomodoroAction.SettingsUpdated> {
    /**
     * withContext runs the preference read and write on the IO dispatcher, and the block's last
     * expression becomes the result of execute.
     */
    override suspend fun execute(): PomodoroAction.SettingsUpdated = withContext(dispatcherProvider.io) {
        // Reads one snapshot of the preferences flow; when it emits null nothing is written, yet
        // SettingsUpdated is still returned.
        settingsRepository.loadUserPreferences().first()?.let { originalPreferences ->
            settingsRepository.saveUserPreferences(
                originalPreferences.copy(
                    pomodoroGlobalSoundEnabled = !originalPreferences.pomodoroGlobalSoundEnabled
                )
            )
        }

        // A plain object carries no new flag value, so receivers learn only that settings changed.
        PomodoroAction.SettingsUpdated
    }
}
