/*
 * Turns each preferences snapshot into the value stored under startEditWasOpenedJustOnceKey for
 * the current user.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences

import app.timeentry2.User

import kotlinx.coroutines.flow.FlowCollector

internal class StartEditViewCollector(
    private val collector: FlowCollector<Boolean>,
    private val storage: DataStoreOnboardingStorage,
    private val userIdProvider: suspend () -> User.UserServerId,
) : FlowCollector<Preferences> {
    /**
     * The user id is resolved for every snapshot before the key is built. An absent key emits
     * false.
     */
    override suspend fun emit(value: Preferences) =
        collector.emit(value[storage.startEditWasOpenedJustOnceKey(userIdProvider())] ?: false)
}
