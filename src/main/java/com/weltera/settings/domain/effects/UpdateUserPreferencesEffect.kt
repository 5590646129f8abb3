package com.weltera.settings.domain.effects

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.UserPreferences
import com.weltera.repository.interfaces.SettingsRepository
import app.settings.SettingsAction
import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Saves the given preferences on the io dispatcher; returns no follow-up action. The store runs
 * effects side by side, so the saves go one at a time and a save that a newer change overtook is
 * left out: an older value is never saved over a newer one.
 */
class UpdateUserPreferencesEffect(
    private val settingsRepository: SettingsRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val userPreferences: UserPreferences,
    private val newest: AtomicReference<UserPreferences> = AtomicReference(userPreferences),
    private val saves: Mutex = Mutex()
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction? = withContext(dispatcherProvider.io) {
        saves.withLock { if (newest.get() === userPreferences) settingsRepository.saveUserPreferences(userPreferences) }
        null
    }

    @Singleton
    class Factory @Inject constructor(
        private val settingsRepository: SettingsRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        private val newest = AtomicReference<UserPreferences>()
        private val saves = Mutex()

        fun create(userPreferences: UserPreferences) =
            UpdateUserPreferencesEffect(settingsRepository, dispatcherProvider, userPreferences.also(newest::set), newest, saves)
    }
}
