/*
 * Boolean flow for the startEditWasOpenedJustOnceKey flag. Each collect runs the preferences flow
 * through a fresh StartEditViewCollector, which is bound to the downstream collector, the storage
 * and the user id provider.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences

import app.timeentry2.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartEditViewFlow(
    private val flow: Flow<Preferences>,
    private val storage: DataStoreOnboardingStorage,
    private val userIdProvider: suspend () -> User.UserServerId,
) : Flow<Boolean> {
    /**
     * Nothing is cached here, so every collector triggers its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(StartEditViewCollector(collector, storage, userIdProvider))
}
