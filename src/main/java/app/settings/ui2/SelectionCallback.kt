/*
 * A no-argument callback whose behavior depends on kind. With kind 0, it casts payload to
 * ValidatedAction and sends an Identifier.Custom wrapping it. With any other value, it casts
 * payload to a TapEvent and sends two onboarding actions in order: first it hides the hint, then
 * it records a close-button dismissal.
 */
package app.settings.ui2

import app.identity.Identifier
import app.settings.model.ValidatedAction
import onboarding.DismissReason
import onboarding.OnboardingAction
import app.timeentry2.AnalyticsEvent

class SelectionCallback(
    private val kind: Int,
    private val callback: (Any) -> Unit,
    private val payload: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // payload must have the type that kind expects; a mismatch makes the cast throw a
            // ClassCastException.
            0 -> {
                val item = payload as ValidatedAction
                callback(Identifier.Custom(item))
            }
            else -> {
                val event = payload as AnalyticsEvent.TapEvent
                callback(OnboardingAction.SetOnboardingHintVisible(event, visible = false))
                callback(OnboardingAction.OnboardingDismissed(event, DismissReason.CloseButton))
            }
        }
    }
}
