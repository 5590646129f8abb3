/*
 * Reports a hint as shown when it enters composition.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.timeentry2.AnalyticsEvent.TapEvent
import onboarding.OnboardingAction

@Composable
internal fun OnboardingHintEffect(
    hint: TapEvent,
    onAction: (OnboardingAction) -> Unit
) {
    // Keyed on Unit, so a later change of hint does not send the action again.
    DisposableEffect(Unit) {
        onAction.invoke(OnboardingAction.OnboardingShown(hint))
        onDispose { }
    }
}
