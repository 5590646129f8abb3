/*
 * Exposes a database user flow as a flow of UserPreferences, mapping every emitted row through
 * UserPreferencesMappingCollector with the supplied notHeld factory.
 */
package com.weltera.repository

import com.weltera.database.models.DatabaseUser
import app.timeentry2.UserPreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserPreferencesMappingFlow(
    private val source: Flow<DatabaseUser>,
    private val notHeld: () -> UserPreferences
) : Flow<UserPreferences> {
    override suspend fun collect(collector: FlowCollector<UserPreferences>) {
        // Each collection builds a fresh collector and subscribes to the source again.
        source.collect(UserPreferencesMappingCollector(collector, notHeld))
    }
}
