/*
 * Implements the analytics client with every method doing nothing, so tracked events, exceptions,
 * user identity and user properties are all dropped. reset has no state to clear, and calls may be
 * made in any order.
 */
package app.state2

import app.messaging.AnalyticsClient
import app.timeentry2.User
import com.weltera.common.feature.services.analytics.AnalyticsEvent

class NoOpAnalyticsTracker : AnalyticsClient {
    override fun track(event: AnalyticsEvent) {
        // no-op
    }

    override fun identify(user: User) {
        // no-op
    }

    override fun setUserProperty(
        key: String,
        value: String,
    ) {
        // no-op
    }

    override fun setUserProperty(key: String, value: Boolean) {
        // no-op
    }

    /**
     * Unlike the String and Boolean overloads, this one takes the value before the key, so callers
     * must pass the arguments in that order.
     */
    override fun setUserProperty(value: Int, key: String) {
        // no-op
    }

    override fun track(exception: Exception) {
        // no-op
    }

    override fun reset() {
        // no-op
    }
}
