/*
 * Applies a caller-supplied function to the suggestion at a list index; an index outside the list
 * throws.
 */
package suggestions2

import app.suggestions.SuggestionViewModel

internal class ItemMapperLambdaAlt(
    private val items: List<SuggestionViewModel>,
    private val mapper: (SuggestionViewModel) -> Any?
) : Function1<Int, Any?> {

    override fun invoke(index: Int) = mapper.invoke(items[index])
}
