/*
 * Holds one FirebaseAnalytics instance, fetched from the application context when the service is
 * built, and passes every call to it.
 */
package com.weltera.common.feature.services.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Sends the app's analytics events and user identity to Firebase Analytics; each event's
 * parameters go as string values of the event's bundle.
 */
class FirebaseAnalyticsService @Inject constructor(
    @ApplicationContext context: Context
) : AnalyticsService {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun track(event: Event) {
        val params = Bundle()
        // putString stores every value as text, so numbers reach Firebase as strings.
        event.parameters.forEach { (key, value) -> params.putString(key, value) }
        firebaseAnalytics.logEvent(event.name, params)
    }

    override fun identifyUser(userId: String) =
        firebaseAnalytics.setUserId(userId)

    /**
     * A null id clears the user id that Firebase attaches to later events.
     */
    override fun resetUserIdentity() =
        firebaseAnalytics.setUserId(null)
}
