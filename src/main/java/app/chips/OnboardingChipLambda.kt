/*
 * Defers drawing the add-project chip; when invoked inside composition, it passes the chip, click
 * callback, onboarding hints and onboarding action sender to addChip.
 */
package app.chips

import androidx.compose.runtime.Composable
import onboarding2.OnboardingWidgetState

class OnboardingChipLambda(private val chip: AutocompleteItem.AddProject, private val onChipClick: (AutocompleteItem) -> Unit, private val onboardingHints: Set<OnboardingWidgetState>, private val sendOnboardingAction: (OnboardingAction?) -> Unit) {

	@Composable
	operator fun invoke() = addChip(this.chip, this.onChipClick, this.onboardingHints, this.sendOnboardingAction)

}
