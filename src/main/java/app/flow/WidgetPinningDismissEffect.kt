package app.flow

import android.content.Context
import app.action.AppAction
import app.timeentry2.AnalyticsEvent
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
        // Hides the hint rather than dismissing it, then still requests widget pinning.
        dispatch(AppAction.OnboardingActionWrapper(OnboardingAction.SetOnboardingHintVisible(event, false)))
        WidgetScreens.requestPinWidget(context, event)
    }
}
