/*
 * Saves the dismissed action's onboarding hint through the settings save, then always returns
 * OnboardingMarkedAsSeen.
 */
package onboarding

import app.sync.api.UserRepository

class ReduceCoroutine(private val action: OnboardingDismissed) {

    suspend operator fun invoke(userRepository: UserRepository): OnboardingAction {
        userRepository.saveUserSettings(action.onboardingHint)
        return OnboardingMarkedAsSeen
    }
}
