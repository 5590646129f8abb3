/*
 * Binds a chip to its click callback; calling it reports that chip.
 */
package app.chips

class ChipSelfClickLambda(private val onChipClick: (AutocompleteItem) -> Unit, private val chip: AutocompleteItem) : () -> Unit {

	override fun invoke() = this.onChipClick(this.chip)

}
