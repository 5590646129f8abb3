/*
 * Draws one row of the start/edit suggestion list by choosing the composable that fits the view
 * model case at the given index. It hands that composable only the tap callbacks it uses. Every
 * row has the same fixed height and a full-width divider, so headers and suggestions share one
 * layout. The Box stacks the content at the top-left and pins the divider to the bottom.
 */
package com.weltera.timer.autocomplete.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.models.common.AutocompleteSuggestion
import com.weltera.timer.R
import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel

// Row content for a single start/edit suggestion: the suggestion itself with a divider along its bottom edge.
@Composable
fun LazyItemScope.StartEditSuggestionItem(
    items: List<AutocompleteSuggestionViewModel>,
    index: Int,
    onSuggestionTapped: (AutocompleteSuggestion) -> Unit,
    onTaskToggleTapped: (RichProject) -> Unit,
    onAdminActionTapped: (RichProject, AutocompleteSuggestion.ProjectSuggestion.AdminActions) -> Unit
) {
    // The index must lie inside items, or this lookup throws.
    val item = items[index]
    // A fixed height keeps rows of every case, headers included, the same size.
    val modifier = Modifier.fillMaxWidth().height(suggestionItemHeight)
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The stop action in the previously tracked header reuses onSuggestionTapped.
        // Create-project rows are always enabled, while create-tag rows follow item.isEnabled.
        when (item) {
            is AutocompleteSuggestionViewModel.Header -> SuggestionHeader(item.label)
            is AutocompleteSuggestionViewModel.TaskAutocompleteSuggestion -> TaskSuggestion(
                suggestion = item,
                onSuggestionTapped = onSuggestionTapped
            )
            is AutocompleteSuggestionViewModel.TimeEntryAutocompleteSuggestion -> TimeEntrySuggestion(
                suggestion = item,
                onSuggestionTapped = onSuggestionTapped
            )
            is AutocompleteSuggestionViewModel.ProjectAutocompleteSuggestion -> ProjectSuggestion(
                suggestion = item,
                onSuggestionTapped = onSuggestionTapped,
                onTaskToggleTapped = onTaskToggleTapped,
                onAdminActionTapped = onAdminActionTapped
            )
            is AutocompleteSuggestionViewModel.TagAutocompleteSuggestion -> TagSuggestion(
                suggestion = item,
                onSuggestionTapped = onSuggestionTapped
            )
            is AutocompleteSuggestionViewModel.PreviouslyTrackedTimeEntriesHeader -> PreviouslyTrackedTimeEntriesHeader(
                onStopTimeEntryTapped = onSuggestionTapped
            )
            is AutocompleteSuggestionViewModel.CreateProject -> CreateEntitySuggestion(
                title = item.name,
                action = R.string.create_project,
                description = R.string.create_project_placeholder,
                autocompleteSuggestion = item.autocompleteSuggestion,
                onSuggestionTapped = onSuggestionTapped,
                isEnabled = true
            )
            is AutocompleteSuggestionViewModel.CreateTag -> CreateEntitySuggestion(
                title = item.name,
                action = R.string.create_tag,
                description = R.string.create_tag_placeholder,
                autocompleteSuggestion = item.autocompleteSuggestion,
                onSuggestionTapped = onSuggestionTapped,
                isEnabled = item.isEnabled

            )
        }
        // This comes after the content, so the Box draws it on top, along the bottom edge of the
        // fixed-height row.
        Divider(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart),
            color = TogglTheme.colors.ui._020
        )
    }
}
