package app.state2

import app.messaging.AnalyticsClient
import app.timeentry2.User
import com.weltera.common.feature.services.analytics.AnalyticsEvent

/**
 * Every call is ignored, so events, user data and exceptions are never recorded.
 */
class NoOpAnalyticsTracker : AnalyticsClient {
    override fun logEvent(event: AnalyticsEvent?) {
        // no-op
    }

    override fun setUser(user: User) {
        // no-op
    }

    override fun setUserProperty(
        key: String,
        value: String,
    ) {
        // no-op
    }

    override fun logException(cause: Exception?) {
        // no-op
    }

    override fun reset() {
        // no-op
    }
}
