/*
 * A composable lambda that draws SuggestionRow for one stored suggestion and its click action. It
 * passes Eh.g_2.i the stored changed value with its lowest bit set.
 */
package app.widgets2

import androidx.compose.runtime.Composer
import app.widgets.TimeEntrySuggestion

class SuggestionItem(
    val suggestion: TimeEntrySuggestion,
    val clickAction: P2.a_2,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        SuggestionRow(suggestion, clickAction, composer, Eh.g_2.i(changed or 1))
    }
}
