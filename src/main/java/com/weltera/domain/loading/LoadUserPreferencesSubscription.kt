/*
 * Converts stored user preferences into a loading action. When loading starts, every repository
 * emission is forwarded, with null replaced by the default preferences. Otherwise the defaults are
 * emitted once.
 */
package com.weltera.domain.loading

import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.UserPreferences
import com.weltera.repository.interfaces.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class LoadUserPreferencesSubscription(
    private val settingsRepository: SettingsRepository,
    dispatcherProvider: DispatcherProvider
) : BaseLoadingSubscription(dispatcherProvider) {
    /**
     * Both branches end in UserPreferencesLoaded, so downstream always receives preferences and
     * never null.
     */
    override fun subscribe(shouldStartLoading: Boolean): Flow<LoadingAction> =
        (if (shouldStartLoading) settingsRepository.loadUserPreferences().map { it ?: UserPreferences.DEFAULT }
        else flowOf(UserPreferences.DEFAULT))
            .map { userPreferences ->
                LoadingAction.UserPreferencesLoaded(userPreferences)
            }
}
