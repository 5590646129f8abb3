package app.startedit

import onboarding.OnboardingAction
import app.timeentry2.AnalyticsEvent
import onboardingui.OnboardingStoreViewModel

public class OnboardingDismissAction(
    private val onboardingStore: OnboardingStoreViewModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke(): Unit = when (kind) {
        0 -> {
            // Sends SetOnboardingHintVisible with false for the hint keyed by
            // BillableTappedOnBillableEnforcedProjectEvent.
            onboardingStore.send(
                OnboardingAction.SetOnboardingHintVisible(
                    AnalyticsEvent.TapEvent.BillableTappedOnBillableEnforcedProjectEvent,
                    false,
                ),
            )
        }
        else -> onboardingStore.setDefaultFilters()
    }
}
