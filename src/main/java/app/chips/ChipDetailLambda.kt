/*
 * Defers drawing a billable chip until invoked, then passes the stored chip and click callback.
 */
package app.chips

import androidx.compose.runtime.Composable

class ChipDetailLambda(private val chip: AutocompleteItem.Billable, private val onChipClick: (AutocompleteItem) -> Unit) {

	@Composable
	operator fun invoke() = billableChip(this.chip, this.onChipClick)

}
