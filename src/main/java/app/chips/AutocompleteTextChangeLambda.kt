/*
 * Wraps a text-change callback as a function object that forwards both arguments unchanged.
 */
package app.chips

class AutocompleteTextChangeLambda(private val onAutocompleteTextChanged: (String, v1.C_2) -> Unit) : (String, v1.C_2) -> Unit {

	override fun invoke(text: String, value: v1.C_2) = this.onAutocompleteTextChanged(text, value)

}
