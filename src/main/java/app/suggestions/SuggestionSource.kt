/*
 * Declares one suspending call that turns a suggestions result into items.
 */
package app.suggestions

interface SuggestionSource {
    suspend fun fetchSuggestions(result: SuggestionsResult): List<SuggestionItem>
}
