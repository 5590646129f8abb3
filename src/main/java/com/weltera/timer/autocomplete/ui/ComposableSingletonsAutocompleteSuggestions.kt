/*
 * Holds ready-built composable lambdas that render sample autocomplete rows: project, create-tag,
 * header, tag and time-entry suggestions, each filled with fixed sample data, and with empty
 * lambdas wherever a callback is expected. Each field wraps its body with composableLambdaInstance
 * once, when the object is initialised, so callers reuse one instance instead of getting a new
 * lambda per composition. Several fields only wrap an earlier field as a Surface's content, so
 * lambda_2, lambda_3, lambda_5, lambda_7 and lambda_9 must stay declared before the fields that
 * read them, because Kotlin initialises object properties in declaration order.
 */
package com.weltera.timer.autocomplete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.models.common.AutocompleteSuggestion
import app.timeentry2.Project
import app.timeentry2.SyncStatus
import app.timeentry2.Tag
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import com.weltera.timer.R
import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel
import java.time.OffsetDateTime

// Preview content for the autocomplete suggestion composables.
@Suppress("TestFunctionName")
object `ComposableSingletons$AutocompleteSuggestionsKt` {
    /**
     * Three project rows stacked in one Column, all built from the same base suggestion so only
     * the copied fields differ between them.
     */
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(-985557045, false) @Composable {
        // Base suggestion shared by every row: project id 1, display data from the shared
        // projectViewModel, wrapping a Project whose two string fields are empty; later rows
        // override fields with copy.
        val suggestion = AutocompleteSuggestionViewModel.ProjectAutocompleteSuggestion(
            Project.ProjectId(1),
            false,
            true,
            2,
            projectViewModel,
            AutocompleteSuggestion.StartEditSuggestions.Project(
                Project(
                    Project.ProjectId(1),
                    null,
                    "",
                    "",
                    true,
                    true,
                    true,
                    Workspace.LocalId(1),
                    null,
                    SyncStatus.InSync,
                    true
                )
            )
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row sits on its own Surface in the theme's _010 colour, so every sample shows
            // on that same background.
            Surface(color = TogglTheme.colors.ui._010) {
                // The three trailing arguments are empty handlers; the last takes two parameters
                // and ignores both.
                ProjectSuggestion(
                    suggestion,
                    {},
                    {},
                    { _, _ -> }
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            Surface(color = TogglTheme.colors.ui._010) {
                // Same suggestion with taskCount set to 0, so this row can be compared with the
                // first.
                ProjectSuggestion(
                    suggestion.copy(taskCount = 0),
                    {},
                    {},
                    { _, _ -> }
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            Surface(color = TogglTheme.colors.ui._010) {
                // Third row sets taskCount to 2 and swaps in short project and client names
                // ("Tiny", "Jo") through projectViewModel.copy, keeping every other field of the
                // base suggestion.
                ProjectSuggestion(
                    suggestion.copy(
                        taskCount = 2,
                        projectViewModel = projectViewModel.copy(name = "Tiny", clientName = "Jo")
                    ),
                    {},
                    {},
                    { _, _ -> }
                )
            }
        }
    } as @Composable () -> Unit
    /**
     * Create-tag row with an empty query and the final flag true; lambda_3 shows the same row with
     * the text "Some" and the flag false, so the pair covers both values.
     */
    internal var lambda_2: @Composable () -> Unit = composableLambdaInstance(-985555200, false) @Composable {
        CreateEntitySuggestion(
            "",
            R.string.create_tag,
            R.string.create_tag_placeholder,
            AutocompleteSuggestion.StartEditSuggestions.NoTagsHeader,
            {},
            true
        )
    } as @Composable () -> Unit
    internal var lambda_3: @Composable () -> Unit = composableLambdaInstance(-985562755, false) @Composable {
        CreateEntitySuggestion(
            "Some",
            R.string.create_tag,
            R.string.create_tag_placeholder,
            AutocompleteSuggestion.StartEditSuggestions.NoTagsHeader,
            {},
            false
        )
    } as @Composable () -> Unit
    internal var lambda_4: @Composable () -> Unit = composableLambdaInstance(-985555782, false) @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reuses lambda_2 and lambda_3 directly as Surface content instead of repeating their
            // bodies.
            Surface(color = TogglTheme.colors.ui._010, content = lambda_2)
            Spacer(modifier = Modifier.height(2.dp))
            Surface(color = TogglTheme.colors.ui._010, content = lambda_3)
        }
    } as @Composable () -> Unit
    internal var lambda_5: @Composable () -> Unit = composableLambdaInstance(-985562339, false) @Composable {
        SuggestionHeader("Your nice suggestion header...")
    } as @Composable () -> Unit
    /**
     * Wraps lambda_5 in a themed Surface; lambda_8 and lambda_10 do the same for lambda_7 and
     * lambda_9.
     */
    internal var lambda_6: @Composable () -> Unit = composableLambdaInstance(-985562262, false) @Composable {
        Surface(color = TogglTheme.colors.ui._010, content = lambda_5)
    } as @Composable () -> Unit
    internal var lambda_7: @Composable () -> Unit = composableLambdaInstance(-985562618, false) @Composable {
        PreviouslyTrackedTimeEntriesHeader {}
    } as @Composable () -> Unit
    internal var lambda_8: @Composable () -> Unit = composableLambdaInstance(-985562541, false) @Composable {
        Surface(color = TogglTheme.colors.ui._010, content = lambda_7)
    } as @Composable () -> Unit

    /**
     * The view-model id and name match the wrapped Tag: local id 1, the same name, workspace 1.
     */
    internal var lambda_9: @Composable () -> Unit = composableLambdaInstance(-985561791, false) @Composable {
        TagSuggestion(
            AutocompleteSuggestionViewModel.TagAutocompleteSuggestion(
                Tag.LocalId(1),
                "Sales - After hours",
                AutocompleteSuggestion.StartEditSuggestions.Tag(
                    Tag(
                        Tag.LocalId(1),
                        "Sales - After hours",
                        Workspace.LocalId(1),
                        SyncStatus.InSync,
                        null
                    )
                )
            ),
            {}
        )
    } as @Composable () -> Unit
    internal var lambda_10: @Composable () -> Unit = composableLambdaInstance(-985562482, false) @Composable {
        Surface(color = TogglTheme.colors.ui._010, content = lambda_9)
    } as @Composable () -> Unit

    internal var lambda_11: @Composable () -> Unit = composableLambdaInstance(-985561110, false) @Composable {
        // Shared by both rows below; the time comes from OffsetDateTime.now() each time this body
        // composes, because the value is not remembered.
        val autocompleteSuggestion = AutocompleteSuggestion.StartEditSuggestions.TimeEntry(
            TimeEntry(
                TimeEntry.LocalId(1),
                "",
                OffsetDateTime.now(),
                null,
                true,
                Workspace.LocalId(1),
                null,
                null,
                false,
                false,
                emptySet<Tag.LocalId>(),
                SyncStatus.InSync
            )
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Surface(color = TogglTheme.colors.ui._010) {
                TimeEntrySuggestion(
                    AutocompleteSuggestionViewModel.TimeEntryAutocompleteSuggestion(
                        TimeEntry.LocalId(1),
                        "Some description",
                        projectViewModel,
                        "Cool Job",
                        autocompleteSuggestion
                    )
                )
            }

            // An 8 dp gap, wider than the 2 dp used between the other sample rows.
            Spacer(modifier = Modifier.height(8.dp))

            Surface(color = TogglTheme.colors.ui._010) {
                // Second row uses one-letter strings in place of the longer first-row text.
                TimeEntrySuggestion(
                    AutocompleteSuggestionViewModel.TimeEntryAutocompleteSuggestion(
                        TimeEntry.LocalId(1),
                        "D",
                        projectViewModel.copy(name = "P", clientName = "C"),
                        "T",
                        autocompleteSuggestion
                    )
                )
            }
        }
    } as @Composable () -> Unit
}
