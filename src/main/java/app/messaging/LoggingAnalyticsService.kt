/*
 * Implements AnalyticsClient by describing each call in text instead of sending it anywhere. Every
 * method first passes description to a_2.a.m and then passes a readable message to a_2.a.b. No
 * state is kept between calls.
 */
package app.messaging

import app.timeentry2.User
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import tj.a_2
import ui.ValueFormatter

/**
 * An implementation of [AnalyticsClient] that outputs messages to the log.
 */
class LoggingAnalyticsService : AnalyticsClient {

    /**
     * Fixed tag that is passed ahead of every message.
     */
    val description = "LoggingAnalyticsService(7.6.1)"

    override fun setUserProperty(key: String, value: String) {
        a_2.a.m(description)
        // The key is written as given, but the value goes through ValueFormatter.format first.
        a_2.a.b("Set user property \"$key\" to '${ValueFormatter.format(value)}'")
    }

    override fun trackException(e: Exception) {
        a_2.a.m(description)
        // If the exception has no message, Kotlin string templating writes the text null.
        a_2.a.b("Track Exception: \"${e.message}\"")
    }

    override fun identifyUser(user: User) {
        // Uses accountsId when it is non-null. Otherwise it falls back to the numeric userId value
        // converted to a string.
        val ident = user.accountsId ?: user.userId.value.toString()

        a_2.a.m(description)
        a_2.a.b("Identify User as: '$ident'")
    }

    override fun trackEvent(event: AnalyticsEvent) {
        a_2.a.m(description)
        a_2.a.b("Track Event: '${event.name}' Params: '${event.properties}'")
    }

    override fun resetUserIdentity() {
        a_2.a.m(description)
        a_2.a.b("Reset User Identity")
    }
}
