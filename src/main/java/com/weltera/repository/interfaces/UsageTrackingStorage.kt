/*
 * Tracks app usage: the first-open time, per-feature usage counts, and counters for continued
 * suggestions and for started and stopped time entries. Each counter pairs a suspend call that
 * counts one more with a flow that emits the current value. clear drops the stored usage data.
 */
package com.weltera.repository.interfaces

import com.weltera.models.domain.Feature
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow

interface UsageTrackingStorage {
    fun appFirstOpened(): Flow<OffsetDateTime>
    suspend fun setAppFirstOpenedAt(offsetDateTime: OffsetDateTime)
    suspend fun isBeforeFirstLogin(): Boolean
    suspend fun countFeatureUsage(feature: Feature)
    fun featureUsageCount(feature: Feature): Flow<Long>
    fun suggestionsContinued(): Flow<Int>
    suspend fun countSuggestionContinued()
    fun timeEntriesStarted(): Flow<Int>
    suspend fun countTimeEntryStarted()
    fun timeEntriesStopped(): Flow<Int>
    suspend fun countTimeEntryStopped()
    suspend fun clear()
}
