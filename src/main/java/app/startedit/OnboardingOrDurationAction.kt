package app.startedit

import onboarding.OnboardingAction
import app.timeentry.TimeEntryEditAction
import java.time.Duration
import onboardingui.OnboardingStoreViewModel

public class OnboardingOrDurationAction(
    private val kind: Int,
    private val payload: Any,
) : () -> Unit {

    /**
     * A mismatched payload type for the kind throws ClassCastException.
     */
    override fun invoke(): Unit = when (kind) {
        0 -> (payload as OnboardingStoreViewModel).send(OnboardingAction.OnUpgradeTapped)
        else -> (payload as (TimeEntryEditAction) -> Unit)(TimeEntryEditAction.IncrementDurationBy(Duration.ofMinutes(5)))
    }
}
