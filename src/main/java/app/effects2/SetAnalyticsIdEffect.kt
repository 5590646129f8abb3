/*
 * Points the analytics client at the current user, or clears it when there is none, and returns
 * null as its result either way.
 */
package app.effects2

import app.messaging.AnalyticsClient
import app.timeentry2.User

class SetAnalyticsIdEffect(
    private val analyticsService: AnalyticsClient,
    private val user: User?
) : com.weltera.komposable.architecture.Effect<Nothing?> {

    override suspend fun execute(): Nothing? {
        // With no user, the client is reset and both email properties are set to blank.
        if (user == null) {
            timber.log.Timber.tag("SetAnalyticsIdEffect").d("reset user id")
            analyticsService.reset()
            analyticsService.setProperty("email_domain", "")
            analyticsService.setProperty("email_address", "")
        } else {
            val value = user.userId.value
            timber.log.Timber.tag("SetAnalyticsIdEffect").d("set user id $value")
            val emailDomain = user.email.value.substringAfter("@")
            analyticsService.identify(user)
            analyticsService.setProperty("userId", value.toString())
            analyticsService.setProperty("email_domain", emailDomain)
            analyticsService.setProperty("email_address", user.email.value)
        }
        return null
    }

    class SetAnalyticsIdEffectFactory(private val analyticsService: AnalyticsClient)
}
