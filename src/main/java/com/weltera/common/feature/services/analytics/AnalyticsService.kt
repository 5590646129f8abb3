/*
 * Implemented once per backend, and CompositeAnalyticsService passes each call to all of them, so
 * callers report each event once.
 */
package com.weltera.common.feature.services.analytics

/**
 * Where the app reports analytics events and the identity of the signed-in user.
 */
interface AnalyticsService {
    fun track(event: Event)

    fun identifyUser(userId: String)

    /**
     * Forgets the identified user, as on sign-out.
     */
    fun resetUserIdentity()
}
