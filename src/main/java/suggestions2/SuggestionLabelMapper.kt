/*
 * Labels a suggestion by its id, e.g. id "suggestion-placeholder-0" gives "Suggestion
 * suggestion-placeholder-0".
 */
package suggestions2

import app.suggestions.SuggestionViewModel

internal class SuggestionLabelMapper : Function1<SuggestionViewModel, String> {

    override fun invoke(it: SuggestionViewModel): String {
        return "Suggestion ${it.id}"
    }
}
