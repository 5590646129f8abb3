/*
 * Two no-argument callbacks: InvokeLambda2 tells the onboarding store to mark the
 * billable-enforced-project hint as not visible, and InvokeLambda3 only calls the captured stop
 * handler.
 */
package app.timer.ui2

import app.timeentry2.AnalyticsEvent
import onboarding.OnboardingAction
import onboardingui.OnboardingStoreViewModel

class InvokeLambda2(
    private val onboardingStore: OnboardingStoreViewModel,
) : Function0<Unit> {
    override fun invoke() {
        onboardingStore.send(
            OnboardingAction.SetOnboardingHintVisible(
                AnalyticsEvent.TapEvent.BillableTappedOnBillableEnforcedProjectEvent,
                false,
            ),
        )
    }
}

class InvokeLambda3(
    private val onClickStop: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClickStop()
    }
}
