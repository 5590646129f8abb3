/*
 * Adds the suggestions header and rows to a lazy list, with rows built from the selector's view
 * models. A row tap passes that row's SuggestionItem to onSuggestionClick, and the header's close
 * button calls onTopSuggestionClick. Each row is a card with the description and, when a project
 * is set, a coloured line of project, task and client.
 */
package com.weltera.timer.suggestions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.suggestions.SuggestionItem
import app.suggestions.SuggestionViewModel
import com.weltera.common.extensions.toLabelColor
import com.weltera.common.feature.compose.common.TimeEntryLogSectionTitle
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.timer.R
import suggestions2.isPlaceholder

/**
 * The suggestions section of the log: a title with the hide button, then one row per suggestion.
 * Nothing is added for an empty list. The hide button stays disabled while placeholders show, so
 * suggestions cannot be hidden before they load.
 */
fun LazyListScope.timerSuggestions(
    viewModels: List<SuggestionViewModel>,
    onSuggestionClick: (SuggestionItem) -> Unit,
    onTopSuggestionClick: () -> Unit
) {
    if (viewModels.isEmpty()) return
    // A fixed key keeps the header's identity stable while the rows below change.
    item(key = "SuggestionsHeader") {
        Row(modifier = Modifier.fillMaxWidth().padding(start = grid_2, top = grid_2), verticalAlignment = Alignment.CenterVertically) {
            TimeEntryLogSectionTitle(stringResource(R.string.log_suggestions_title), Modifier.weight(1f))
            // The test tag lets UI tests find this button.
            IconButton(
                onClick = onTopSuggestionClick,
                enabled = viewModels.none { it.isPlaceholder() },
                modifier = Modifier.testTag("HideSuggestionsButton")
            ) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.dismiss))
            }
        }
    }
    // Row keys must be unique, as a lazy list rejects duplicate keys; the type prefixes on ids
    // keep calendar and time entry rows apart.
    items(viewModels, key = { it.id }) { suggestion ->
        SuggestionRow(suggestion, onClick = { onSuggestionClick(suggestion.suggestion) })
    }
}

@Composable
private fun SuggestionRow(suggestion: SuggestionViewModel, onClick: () -> Unit) {
    // Read here because toLabelColor needs a Context to resolve the colour.
    val context = LocalContext.current
    // clickable comes after padding, so the half-grid gap around each card does not respond to
    // taps.
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = grid_1 / 2).clickable(onClick = onClick),
        backgroundColor = TogglTheme.colors.surfaces.surfacePrimary
    ) {
        Column(modifier = Modifier.padding(horizontal = grid_2, vertical = grid_1)) {
            // An empty description shows the no-description text instead of a blank line.
            Text(
                text = suggestion.description.ifEmpty { stringResource(R.string.no_description) },
                color = TogglTheme.colors.ui._100,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            val project = suggestion.project
            if (project != null) {
                // Null parts are left out: with project A, task B and client C the line reads A •
                // B • C, and without a task it reads A • C.
                val projectText = listOfNotNull(project.name, suggestion.taskName, project.clientName).joinToString(" • ")
                Text(text = projectText, color = Color(project.color.toLabelColor(context)), fontSize = 14.sp, maxLines = 1)
            }
        }
    }
}
