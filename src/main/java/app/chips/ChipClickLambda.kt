/*
 * Binds an AddTask chip to its click callback as a no-argument function.
 */
package app.chips

class ChipClickLambda(private val onChipClick: (AutocompleteItem.AddTask) -> Unit, private val chip: AutocompleteItem.AddTask) : () -> Unit {

	override fun invoke() = this.onChipClick(this.chip)

}
