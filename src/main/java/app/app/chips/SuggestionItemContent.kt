/*
 * Renders one suggestion-list row by index. It looks up the AutocompleteItem, picks the row
 * composable that matches its type, and passes on only the callbacks that row uses. It then draws
 * a divider along the row's bottom edge.
 */
package app.chips

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import autocomplete.AutocompleteEvent.AdminAction.AutocompleteAction
import autocomplete.AutocompleteItem
import app.selection.Suggestion
import app.ui.theme.AppTheme

/** Delegate type for the items block */
class SuggestionItemContent(
    val items: List<AutocompleteItem>,
    val onSuggestionTapped: (Suggestion.ProjectSuggestion) -> Unit,
    val onTaskToggleTapped: (Suggestion.ProjectSuggestion.Project) -> Unit,
    val onAdminActionTapped: (AutocompleteAction, Suggestion.ProjectSuggestion) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items; an out-of-range index throws from the list access.
        val item = items[index]
        // Every item is wrapped in the same RowHeight box, so rows of all types take the same
        // height in the list.
        Box(modifier = Modifier.fillMaxWidth().height(RowHeight)) {
            when (item) {
                is AutocompleteItem.Named -> {
                    // Named rows are always enabled, while NamedOption below reads enabled from
                    // the item, so only that variant can appear greyed out and ignore taps.
                    EntitySuggestion(item.name, 2132017351, 2132017352, item.suggestion, onSuggestionTapped, true)
                }
                is AutocompleteItem.NamedOption -> {
                    EntitySuggestion(item.name, 2132017353, 2132017354, item.suggestion, onSuggestionTapped, item.enabled)
                }
                is AutocompleteItem.Label -> LabelSuggestion(item.label)
                is AutocompleteItem.Header -> HeaderSuggestion(onSuggestionTapped)
                is AutocompleteItem.Task -> {
                    // Only task rows receive the toggle and admin callbacks in addition to the tap
                    // callback.
                    TaskSuggestion(item, onSuggestionTapped, onTaskToggleTapped, onAdminActionTapped)
                }
                is AutocompleteItem.Tag -> TagSuggestion(item, onSuggestionTapped)
                is AutocompleteItem.Hint -> HintSuggestion(item, onSuggestionTapped)
                is AutocompleteItem.ProjectEntry -> ProjectEntrySuggestion(item, onSuggestionTapped)
                is AutocompleteItem.ItemEntry -> ItemSuggestion(item, onSuggestionTapped)
                is AutocompleteItem.GroupEntry -> GroupSuggestion(item, onSuggestionTapped)
                is AutocompleteItem.Action -> {
                    ActionSuggestion(
                        tapListener = onSuggestionTapped,
                        suggestion = item,
                    )
                }
                is AutocompleteItem.Avatar -> AvatarSuggestion(item.label, item.imageUrl)
            }
            // The divider is composed after the row content inside the Box and aligned
            // bottom-start, so it paints over the row's bottom edge instead of adding height.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart),
                color = AppTheme.current.colors.divider,
            )
        }
    }
}
