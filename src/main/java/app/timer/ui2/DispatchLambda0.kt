/*
 * Two no-argument callbacks that each forward one fixed action: DispatchLambda0 calls
 * TimeWidgetUpdater.update before sending StopButtonTapped, and DispatchLambda1 sends
 * SkipThisGuide for its captured hint.
 */
package app.timer.ui2

import android.content.Context
import app.qrscan.RunningTimeEntryAction
import app.timeentry2.AnalyticsEvent
import app.util.TimeWidgetUpdater
import onboarding.OnboardingAction

class DispatchLambda0(
    private val context: Context,
    private val sendRunningTimeEntryAction: (RunningTimeEntryAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // The widget update runs first, in the same call that then sends the stop action.
        TimeWidgetUpdater.update(context)
        sendRunningTimeEntryAction(RunningTimeEntryAction.StopButtonTapped)
    }
}

class DispatchLambda1(
    private val hint: AnalyticsEvent.TapEvent,
    private val sendOnboardingAction: (OnboardingAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        return sendOnboardingAction(OnboardingAction.SkipThisGuide(hint))
    }
}
