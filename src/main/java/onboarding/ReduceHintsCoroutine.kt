/*
 * Saves five fixed onboarding hint events through the repository's settings save, one at a time in
 * list order, then yields null.
 */
package onboarding

import app.sync.api.UserRepository
import app.timeentry2.AnalyticsEvent.OnboardingHint.TapRunningTimeEntryEvent
import app.timeentry2.AnalyticsEvent.OnboardingHint.TapToAddProjectChipEvent
import app.timeentry2.AnalyticsEvent.OnboardingHint.TapToChangeProjectChipEvent
import app.timeentry2.AnalyticsEvent.OnboardingHint.TapToStartTimerEvent
import app.timeentry2.AnalyticsEvent.OnboardingHint.TapToStopTimerEvent

class ReduceHintsCoroutine {
    suspend operator fun invoke(userRepository: UserRepository): Nothing? {
        // Each save is awaited before the next begins, so a failure ends the loop and the hints
        // after it are not saved.
        listOf(
            TapRunningTimeEntryEvent,
            TapToStartTimerEvent,
            TapToAddProjectChipEvent,
            TapToChangeProjectChipEvent,
            TapToStopTimerEvent
        ).forEach { userRepository.saveUserSettings(it) }
        return null
    }
}
