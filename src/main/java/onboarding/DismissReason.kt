/*
 * Enumerates the reasons an onboarding hint is dismissed, as a sealed set.
 */
package onboarding

import app.timer2.Action

sealed class DismissReason {
    data object CtaPerformed : DismissReason()
    data object CloseButton : DismissReason()
    data object TooltipClick : DismissReason()
    data object OutsideClick : DismissReason()
    data object Disposed : DismissReason()
    /**
     * Covers any other dismissal; the action may be null.
     */
    data class Other(val action: Action?) : DismissReason()
}
