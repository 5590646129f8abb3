/*
 * Combines suspending load, save, update, reset and clear calls with synchronous flow getters. Two
 * getters take a nullable AppEvent to pick a FeatureUsageFlow or a FeatureUsageCountFlow, and
 * setPreferenceTime takes a nullable OffsetDateTime.
 */
package app.sync.api

import app.onboarding.MappingFlow
import repository.AppFirstOpenedFlow
import repository.FeatureUsageCountFlow
import repository.FeatureUsageFlow
import repository.SuggestionCountFlow
import app.state.StateFlow
import app.timeentry2.AppEvent
import java.time.OffsetDateTime

interface PreferencesRepository {
    suspend fun loadPreferences()

    fun getPreferenceStore(id: AppEvent?): FeatureUsageFlow

    fun getPreferenceCache(): MappingFlow

    suspend fun savePreferences()

    fun getPreferenceDao(): SuggestionCountFlow

    fun getPreferenceEntry(entry: AppEvent?): FeatureUsageCountFlow

    suspend fun resetPreferences()

    /**
     * This getter and getPreferenceState may both return null, so callers must check before using
     * either.
     */
    fun getPreferenceFlow(): StateFlow?

    suspend fun updatePreference(preference: AppEvent?)

    suspend fun setPreferenceTime(key: OffsetDateTime?)

    suspend fun clearPreferences()

    fun getPreferenceState(): AppFirstOpenedFlow?
}
