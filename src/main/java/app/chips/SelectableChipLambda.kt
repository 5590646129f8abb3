/*
 * Defers drawing a project chip with its selection state and onboarding inputs; invoking it inside
 * composition forwards all of them, in order, to projectChip.
 */
package app.chips

import androidx.compose.runtime.Composable
import onboarding2.OnboardingWidgetState

class SelectableChipLambda(private val chip: AutocompleteItem.Project, private val isSelected: Boolean, private val onChipClick: (AutocompleteItem) -> Unit, private val onboardingHints: Set<OnboardingWidgetState>, private val sendOnboardingAction: (OnboardingAction?) -> Unit) {

	@Composable
	operator fun invoke() = projectChip(this.chip, this.isSelected, this.onChipClick, this.onboardingHints, this.sendOnboardingAction)

}
