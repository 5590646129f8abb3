/*
 * Holds the inputs of a chip row so the row can be drawn later with no arguments; invoking it
 * inside composition passes them, in order, to chipRow.
 */
package app.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import onboarding2.OnboardingWidgetState

class ChipListLambda(private val modifier: Modifier, private val chips: List<AutocompleteItem>, private val onChipClick: (AutocompleteItem) -> Unit, private val onboardingHints: Set<OnboardingWidgetState>, private val sendOnboardingAction: (OnboardingAction?) -> Unit) {

	@Composable
	operator fun invoke() = chipRow(this.modifier, this.chips, this.onChipClick, this.onboardingHints, this.sendOnboardingAction)

}
