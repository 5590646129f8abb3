/*
 * Binds an Invitee chip to its tap callback as a no-argument function.
 */
package app.chips

class ChipTapLambda(private val onChipClick: (AutocompleteItem.Invitee) -> Unit, private val chip: AutocompleteItem.Invitee) : () -> Unit {

	override fun invoke() = this.onChipClick(this.chip)

}
