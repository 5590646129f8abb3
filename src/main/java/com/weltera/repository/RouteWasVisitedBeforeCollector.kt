/*
 * Maps each preferences snapshot to a Boolean visited flag for one route class and the current
 * user, then forwards that flag downstream.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences

import app.timeentry2.User

import kotlinx.coroutines.flow.FlowCollector

internal class RouteWasVisitedBeforeCollector(
    private val collector: FlowCollector<Boolean>,
    private val storage: DataStoreOnboardingStorage,
    private val routeClass: Class<*>,
    private val userIdProvider: suspend () -> User.UserServerId,
) : FlowCollector<Preferences> {
    // A missing preference counts as not visited.
    override suspend fun emit(value: Preferences) {
        // The user id is fetched again for every snapshot, so the key follows whichever user is
        // current at that moment.
        collector.emit(value[storage.toPrefKey(routeClass, userIdProvider())] ?: false)
    }
}
