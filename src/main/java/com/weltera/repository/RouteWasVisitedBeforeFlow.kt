/*
 * Boolean flow telling whether a route class was visited by the current user. Each collection
 * subscribes to the preferences flow and wraps the downstream collector in a
 * RouteWasVisitedBeforeCollector, which does the key lookup.
 */
package com.weltera.repository

import androidx.datastore.preferences.core.Preferences

import app.timeentry2.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RouteWasVisitedBeforeFlow(
    private val flow: Flow<Preferences>,
    private val storage: DataStoreOnboardingStorage,
    private val routeClass: Class<*>,
    private val userIdProvider: suspend () -> User.UserServerId
) : Flow<Boolean> {
    /**
     * Suspends until the upstream preferences flow completes or is cancelled. Nothing is cached
     * between collections.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(
            RouteWasVisitedBeforeCollector(
                collector = collector,
                storage = storage,
                routeClass = routeClass,
                userIdProvider = userIdProvider
            )
        )
}
