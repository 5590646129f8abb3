/*
 * Keeps the user's latest rating-view outcome and the time it was recorded in a preferences
 * DataStore and exposes both as flows. The read flows emit again whenever the store changes,
 * giving NoInteraction or null when a key is absent; clear removes both keys in one edit.
 */
package com.weltera.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.weltera.common.extensions.set
import time.TimeService
import com.weltera.models.userfeedback.RatingViewConfiguration
import com.weltera.models.userfeedback.RatingViewCriterion
import com.weltera.models.userfeedback.RatingViewOutcome
import com.weltera.repository.interfaces.UserRatingStorage
import java.time.Instant
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@Singleton
class DataStoreUserRatingStorage @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val timeService: TimeService
) : UserRatingStorage {

    private val outcomeKey = stringPreferencesKey("outcome")
    private val outcomeTimeKey = longPreferencesKey("outcomeTime")

    override suspend fun registerStepOutcome(outcome: RatingViewOutcome) {
        // Saved as the enum constant's name, so renaming a constant makes valueOf below throw for
        // values already stored.
        dataStore[outcomeKey] = outcome.name
        // Only epoch seconds are kept; the offset and sub-second part are lost and the reader
        // rebuilds the offset from the current zone.
        dataStore[outcomeTimeKey] = timeService.now().toEpochSecond()
    }

    override suspend fun clear() {
        dataStore.edit {
            it.remove(outcomeKey)
            it.remove(outcomeTimeKey)
        }
    }

    /**
     * Constant values that are not read from the store; the flow emits once.
     */
    override fun ratingViewConfiguration(): Flow<RatingViewConfiguration> =
        flowOf(RatingViewConfiguration(5, RatingViewCriterion.Stop))

    override fun ratingViewOutcome(): Flow<RatingViewOutcome> =
        dataStore.data.map {
            it[outcomeKey]?.let(RatingViewOutcome::valueOf) ?: RatingViewOutcome.NoInteraction
        }

    override fun ratingViewOutcomeTime(): Flow<OffsetDateTime?> =
        dataStore.data.map { preferences ->
            preferences[outcomeTimeKey]?.let {
                OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), timeService.currentZoneId())
            }
        }
}
