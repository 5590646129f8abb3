/*
 * Applies a preference transform to the latest stored preferences and saves the result while
 * holding a Mutex. The Factory gives every effect it creates the same Mutex; an effect built
 * directly gets its own default Mutex and is not ordered against others.
 */
package com.weltera.settings.domain.effects

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.UserPreferences
import com.weltera.repository.interfaces.SettingsRepository
import app.settings.SettingsAction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Saves the change to the preferences on the io dispatcher; returns no follow-up action. The store
 * runs effects side by side, so the changes are saved one at a time, each over the preferences
 * the one before saved: a change made while the app's state still held older preferences keeps
 * the changes saved since.
 */
class UpdateUserPreferencesEffect(
    private val settingsRepository: SettingsRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val change: UserPreferences.() -> UserPreferences,
    private val saves: Mutex = Mutex()
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction? = withContext(dispatcherProvider.io) {
        // Loading inside the lock matters. If A and B start together, A loads P and saves P plus
        // its change, then B loads that and adds its own. Without the lock both could load P, and
        // B's save would drop A's change. When the flow's first value is null, nothing is saved.
        saves.withLock { settingsRepository.loadUserPreferences().first()?.let { settingsRepository.saveUserPreferences(it.change()) } }
        null
    }

    /**
     * Singleton, so one Factory and thus one Mutex serve every injection.
     */
    @Singleton
    class Factory @Inject constructor(
        private val settingsRepository: SettingsRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        private val saves = Mutex()

        fun create(change: UserPreferences.() -> UserPreferences) =
            UpdateUserPreferencesEffect(settingsRepository, dispatcherProvider, change, saves)
    }
}
