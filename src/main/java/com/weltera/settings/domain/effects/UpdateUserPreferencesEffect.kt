package com.weltera.settings.domain.effects

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.UserPreferences
import com.weltera.repository.interfaces.SettingsRepository
import app.settings.SettingsAction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Saves the given preferences on the io dispatcher; returns no follow-up action.
 */
class UpdateUserPreferencesEffect(
    private val settingsRepository: SettingsRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val userPreferences: UserPreferences
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction? = withContext(dispatcherProvider.io) {
        settingsRepository.saveUserPreferences(userPreferences)
        null
    }

    @Singleton
    class Factory @Inject constructor(
        private val settingsRepository: SettingsRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        fun create(userPreferences: UserPreferences) =
            UpdateUserPreferencesEffect(settingsRepository, dispatcherProvider, userPreferences)
    }
}
