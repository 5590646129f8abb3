/*
 * Streams user preferences, which may be null, and saves a given preferences object.
 */
package com.weltera.repository.interfaces

import app.timeentry2.UserPreferences
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun loadUserPreferences(): Flow<UserPreferences?>
    suspend fun saveUserPreferences(userPreferences: UserPreferences)
}
