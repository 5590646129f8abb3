/*
 * Saves one analytics event through the repository's user-settings save, then always yields null.
 */
package onboarding

import app.sync.api.UserRepository
import app.timeentry2.AnalyticsEvent

class MarkHintAsSeenCoroutine(val event: AnalyticsEvent) {
    suspend operator fun invoke(userRepository: UserRepository): Nothing? {
        userRepository.saveUserSettings(event)
        return null
    }
}
