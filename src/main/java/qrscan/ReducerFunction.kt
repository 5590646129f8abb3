/*
 * Provides two standalone helpers: one rebuilds onboarding state for a hint visibility action, and
 * one scales a mutable font size.
 */
package qrscan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit
import onboarding.OnboardingAction
import onboarding.OnboardingState
import v1.B_2

fun mergeOnbardingStateReducerFunction(state: OnboardingState, action: OnboardingAction.SetOnboardingHintVisible): OnboardingState {
    // Plus and minus on tags add or remove the hint according to action.visible.
    return state.copy(
        tags = if (action.visible) state.tags + action.hint else state.tags - action.hint
    )
}

// Shrinks the text by 5% each time the laid out text overflows.
fun shrinkFontSizeOnOverflow(fontSize: MutableState<TextUnit>, layoutResult: B_2) {
    if (layoutResult.e()) {
        // Each call where e() is true multiplies the size by 0.95, so 20sp becomes 19sp.
        fontSize.value = fontSize.value * 0.95f
    }
}
