/*
 * Records emissions of named events and returns a stored emission time for a name, or null.
 */
package com.weltera.repository.interfaces

import java.time.OffsetDateTime

interface FeatureUsageHistoryStorage {
    suspend fun getEventEmissionTime(eventName: String): OffsetDateTime?
    suspend fun trackEventEmission(eventName: String)
    suspend fun clear()
}
