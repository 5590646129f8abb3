/*
 * Puts one of two dismissal behaviours behind a no-argument callback, chosen by a mode fixed at
 * construction. Because target and argument are untyped, each mode casts them. Mode 0 needs a
 * CoroutineScope with a ModalBottomSheetState, and other modes need an OnboardingAction handler
 * with a TapEvent, so a mismatched pairing fails only when invoked.
 */
package app.startedit

import app.bottomsheet.ModalBottomSheetState
import onboarding.DismissReason
import onboarding.OnboardingAction
import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 launches a coroutine on the bottom sheet state; any other mode dismisses an onboarding hint.
internal class StartEditDismissAction(
    private val target: Any,
    private val mode: Int,
    private val argument: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (this.mode) {
            // The coroutine is launched and not awaited, so invoke returns before
            // BottomSheetCoroutine runs.
            0 -> {
                (this.target as CoroutineScope).launch(
                    block = BottomSheetCoroutine(this.argument as ModalBottomSheetState, null),
                )
            }
            else -> {
                (this.target as (OnboardingAction) -> Unit)(
                    OnboardingAction.OnboardingDismissed(
                        onboardingHint = this.argument as AnalyticsEvent.TapEvent,
                        dismissReason = DismissReason.OutsideClick,
                    ),
                )
            }
        }
    }
}
