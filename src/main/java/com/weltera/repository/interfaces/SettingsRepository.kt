package com.weltera.repository.interfaces

import com.weltera.models.domain.UserPreferences
import kotlinx.coroutines.flow.Flow

/**
 * The flow emits null until preferences have been saved.
 */
interface SettingsRepository {
    fun loadUserPreferences(): Flow<UserPreferences?>
    suspend fun saveUserPreferences(userPreferences: UserPreferences)
}
