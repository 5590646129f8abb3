/*
 * Draws the stored tag chip with a selection state fixed at construction.
 */
package app.chips

import androidx.compose.runtime.Composable

class ChipToggleLambda(private val chip: AutocompleteItem.Tag, private val isSelected: Boolean, private val onChipClick: (AutocompleteItem) -> Unit) {

	@Composable
	operator fun invoke() = tagChip(this.chip, this.isSelected, this.onChipClick)

}
