/*
 * Wraps one of three actions behind a no-argument function returning Any?, chosen by kind. Kind 0
 * calls a stored callback. Kind 1 tells the onboarding view model that the favorite-chip
 * explanation was dismissed because its call to action was performed. Any other kind builds a
 * tracked workspace DAO from a cached database provider and its analytics service. Only the last
 * branch yields a value beyond Unit.
 */
package app.startedit

import onboarding.OnboardingAction
import onboarding.DismissReason
import onboardingui.OnboardingStoreViewModel
import app.sync.tracking.CachedDatabaseProvider
import app.timeentry2.AnalyticsEvent
import tracking.TrackedDao

internal class DismissCallback(
    private val kind: Int,
    private val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onDismiss = target as (() -> Unit)
                onDismiss()
            }

            1 -> {
                (target as OnboardingStoreViewModel).send(
                    OnboardingAction.OnboardingDismissed(
                        event = AnalyticsEvent.TapEvent.PublicFavoriteChipExplanationEvent,
                        reason = DismissReason.CtaPerformed,
                    ),
                )
                // Returning Unit explicitly makes this branch's result independent of whatever
                // send returns.
                Unit
            }

            else -> (target as CachedDatabaseProvider).let { provider ->
                TrackedDao.wrap(provider.delegate.workspaceDao(), provider.analyticsService)
            }
        }
    }
}
