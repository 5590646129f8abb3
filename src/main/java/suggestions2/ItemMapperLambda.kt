/*
 * Maps a list index to the label mapper's text for the suggestion there; an index outside the list
 * throws.
 */
package suggestions2

import app.suggestions.SuggestionViewModel

internal class ItemMapperLambda(
    private val mapper: SuggestionLabelMapper,
    private val items: List<SuggestionViewModel>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
