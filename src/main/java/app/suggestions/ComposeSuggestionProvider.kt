/*
 * Combines several suggestion providers into one, asking each in argument order and joining their
 * lists.
 */
package app.suggestions

import com.weltera.timer.suggestions.domain.SuggestionProvider

class ComposeSuggestionProvider(
    private vararg val providers: SuggestionProvider
) : SuggestionProvider {

    /**
     * Cap on the merged list, so earlier providers' items crowd out later ones.
     */
    private val limit = 3

    override suspend fun getSuggestions(
        result: SuggestionsResult
    ): List<SuggestionItem> = providers
        .flatMap { it.getSuggestions(result) }
        .take(limit)
}
