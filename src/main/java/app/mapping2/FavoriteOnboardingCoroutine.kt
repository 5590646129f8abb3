/*
 * Decides whether to show the public-favorite hint: if the repository reports the user not allowed
 * for it, label returns a show action, otherwise null.
 */
package app.mapping2

import app.action.AppAction
import onboarding.OnboardingAction.SetOnboardingHintVisible
import app.sync.api.UserRepository
import app.timeentry2.TapEvent.OnboardingHint.PublicFavoriteChipExplanationEvent

class FavoriteOnboardingCoroutine(
    private val step: PublicFavoriteChipExplanationEvent
) {

    suspend fun label(stateHolder: UserRepository): AppAction? {
        if (!stateHolder.isUserAllowed(step)) {
            return AppAction.Onboarding(SetOnboardingHintVisible(step, true))
        }
        return null
    }
}
