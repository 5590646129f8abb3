/*
 * Renders an onboarding tooltip for a hint and adds a step indicator only for five specific tap
 * events. The whole tooltip is clickable, and its close action is built from the same callback.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.timeentry2.AnalyticsEvent.TapEvent
import app.timer.ui.GroupActionHandler
import app.timer.ui.SupplierAction
import onboarding.OnboardingAction

@Composable
fun HintTransitionContent(
    hint: TapEvent,
    modifier: Modifier,
    onAction: (OnboardingAction) -> Unit,
    onboardingHint: TapEvent,
    contentModifier: Modifier?,
    alignment: Alignment?
) {
    // Both the close action and the click handler wrap onAction with onboardingHint rather than
    // hint. When contentModifier is non-null, it replaces modifier instead of being combined with
    // it.
    OnboardingTooltip(
        hint = hint,
        alignment = alignment,
        closeAction = SupplierAction(onAction, onboardingHint, 1),
        trailingContent = if (hint in listOf(
                TapEvent.TapRunningTimeEntryEvent,
                TapEvent.TapToStartTimerEvent,
                TapEvent.TapToAddProjectChipEvent,
                TapEvent.TapToChangeProjectChipEvent,
                TapEvent.TapToStopTimerEvent
            )
        ) {
            {
                // The step indicator receives the displayed hint.
                stepIndicator(hint, onAction)
            }
        } else {
            // Every other hint gets no trailing content.
            null
        },
        modifier = (contentModifier ?: modifier).clickable(onClick = GroupActionHandler(onAction, onboardingHint, 3))
    )
}
