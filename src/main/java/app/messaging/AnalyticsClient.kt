/*
 * A reporting contract built on overloads: track takes an event or an exception, setUserProperty
 * takes a string, boolean or int value under a string key, and identify takes the whole User.
 */
package app.messaging

import app.timeentry2.User
import com.weltera.common.feature.services.analytics.AnalyticsEvent

/**
 * Where the app reports analytics events, caught errors, the signed-in user and user properties.
 */
interface AnalyticsClient {
    fun track(event: AnalyticsEvent)

    fun track(exception: Exception)

    fun identify(user: User)

    /**
     * Forgets the identified user, as on sign-out.
     */
    fun reset()

    fun setUserProperty(key: String, value: String)

    fun setUserProperty(key: String, value: Boolean)

    /**
     * The value comes before the key in this overload.
     */
    fun setUserProperty(value: Int, key: String)
}
