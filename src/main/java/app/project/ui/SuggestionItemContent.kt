/*
 * Draws one row of the suggestion popup's list. It picks the suggestion at the given index and
 * shows it through SuggestionItem inside a full-width Box of height ItemHeight. It adds a divider
 * under every row except the last.
 */
package app.project.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.selection.Suggestion.ProjectSuggestions
import app.ui.theme.ThemeColorsAccess.currentColors

// Composable content for LazyColumn items in the suggestion popup
class SuggestionItemContent(
    private val suggestions: List<ProjectSuggestions>,
    private val allSuggestions: List<ProjectSuggestions>,
    private val onSuggestionClicked: (ProjectSuggestions) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        // idx must be a valid index into suggestions; SuggestionsPopup passes only indices below
        // suggestions.size.
        val suggestion = suggestions[idx]
        // The last index is taken from allSuggestions, so with three entries there only idx 2
        // skips the divider; SuggestionsPopup passes the same list for both.
        val lastIdx = allSuggestions.lastIndex

        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier
                .fillMaxWidth()
                .height(ItemHeight),
        ) {
            SuggestionItem(
                suggestion = suggestion,
                onClick = onSuggestionClicked,
            )

            // No divider below the last item
            if (idx != lastIdx) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomStart),
                    color = currentColors().content.divider,
                )
            }
        }
    }
}
