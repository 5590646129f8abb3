/*
 * Builds onboarding hint visibility parameters as a suspend function of hints, paths and unlocks.
 * It first awaits the subscription's hint counts. It then combines them with the passed sets, the
 * analytics activation flag and the stored visibility sources.
 */
package app.loading.subscriptions

import onboarding.OnboardingAppStateVisibilitySources
import app.onboarding.OnboardingHint
import onboarding.OnboardingHintVisibilityParameters
import app.onboarding.OnboardingPath
import app.onboarding.OnboardingUnlocks

class VisibilityParamsSuspend(
    private val subscription: LoadOnboardingHintsSubscription,
    private val windows: OnboardingAppStateVisibilitySources,
) : suspend (Set<OnboardingHint>, Set<OnboardingPath>, OnboardingUnlocks) -> OnboardingHintVisibilityParameters {

    override suspend fun invoke(
        hints: Set<OnboardingHint>,
        paths: Set<OnboardingPath>,
        unlocks: OnboardingUnlocks
    ): OnboardingHintVisibilityParameters {
        // The parameters constructor takes unlocks before paths, the reverse of invoke's order.
        return subscription.loadHintCounts()
            .let { widgetActivationCounts ->
                OnboardingHintVisibilityParameters(
                    hints,
                    unlocks,
                    paths,
                    subscription.analytics.isActivated(),
                    windows,
                    widgetActivationCounts
                )
            }
    }
}
