/*
 * Handles acceptance of a widget-pinning hint. With a hint present, it first records the dismissal
 * with CtaPerformed as the reason and then asks WidgetScreens to pin the widget. A null hint does
 * nothing.
 */
package app.flow

import android.content.Context
import app.action.AppAction
import app.timeentry2.AnalyticsEvent
import onboarding.DismissReason
import onboarding.OnboardingAction

class WidgetPinningEffect(
    private val suggestion: AnalyticsEvent.WidgetPinningEvent?,
    private val dispatch: (AppAction) -> Unit,
    private val context: Context,
) {
    fun invoke() {
        val event = suggestion ?: return
        dispatch(AppAction.OnboardingActionWrapper(OnboardingAction.OnboardingDismissed(event, DismissReason.CtaPerformed)))
        WidgetScreens.requestPinWidget(context, event)
    }
}
