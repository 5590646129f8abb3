package app.flow

import android.content.Context
import app.action.AppAction
import app.timeentry2.AnalyticsEvent
import onboarding.DismissReason
import onboarding.OnboardingAction

class WidgetPinningDismissEffect(
    private val suggestion: AnalyticsEvent.WidgetPinningEvent?,
    private val dispatch: (AppAction) -> Unit,
    private val context: Context,
) {
    /**
     * Does nothing when there is no suggestion.
     */
    fun invoke() {
        val event = suggestion ?: return
        // Hides the hint, then records the dismissal with CloseButton as the reason; no pin is requested.
        dispatch(AppAction.OnboardingActionWrapper(OnboardingAction.SetOnboardingHintVisible(event, false)))
        dispatch(AppAction.OnboardingActionWrapper(OnboardingAction.OnboardingDismissed(event, DismissReason.CloseButton)))
    }
}
