/*
 * Holds composable lambdas as object fields so that each is built only once. One draws an async
 * image's content or a placeholder icon; the rest render suggestion rows, headers and actions with
 * fixed sample data and no-op clicks. None of them takes input, and the sample values hard-code
 * local id 1 for tags and workspaces.
 */
package app.chips

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.selection.Suggestion
import app.timeentry2.SyncStatus
import app.timeentry2.Tag
import app.timeentry2.Workspace
import app.ui.theme.ThemeColorsAccess
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal object AutocompleteComposableSingletons {
    /**
     * Runs inside Coil's subcompose image scope and reads painter.state on each recomposition. In
     * any state other than Loading or Error, such as Success, it draws the loaded painter itself.
     */
    val placeholderContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        val state = painter.state
        // The placeholder icon stands in while the image is loading or has failed.
        if (state !is AsyncImagePainter.State.Loading && state !is AsyncImagePainter.State.Error) {
            SubcomposeAsyncImageContent()
        } else {
            // The icon has a null content description and takes its tint from the current theme's
            // color group.
            Icon(
                painterResource(R.drawable.ic_avatar_person_placeholder),
                contentDescription = null,
                tint = ThemeColorsAccess.currentColors().colorGroup.tint,
            )
        }
    }

    /**
     * Pairs with emptyQueryPreview: it uses the same labels and NoTagsHeader suggestion, but with
     * a non-empty query and the subtitle hidden.
     */
    val someQueryPreview: @Composable () -> Unit = {
        SuggestionRow(
            query = "Some",
            labelRes = R.string.project_suggestion_no_project,
            subtitleRes = R.string.project_suggestion_no_project_hint,
            suggestion = ProjectSuggestion.NoTagsHeader,
            onRowClick = remember {
                { }
            },
            showSubTitle = false,
        )
    }

    /**
     * Suggestion.Tag repeats the wrapped Tag's id and name, so both levels carry local id 1 and
     * the same label.
     */
    val salesTagSuggestionPreview: @Composable () -> Unit = {
        val projectSuggestion = Suggestion.Tag(
            id = Tag.LocalId(1L),
            name = "Sales - After hours",
            suggestion = ProjectSuggestion.Tag(
                Tag(
                    id = Tag.LocalId(1L),
                    name = "Sales - After hours",
                    workspaceId = Workspace.LocalId(1L),
                    server = SyncStatus.InSync,
                    null,
                ),
            ),
        )
        SuggestionSeparator(
            projectSuggestion = projectSuggestion,
            onRowClick = remember {
                { }
            },
        )
    }

    val emptyQueryPreview: @Composable () -> Unit = {
        SuggestionRow(
            query = "",
            labelRes = R.string.project_suggestion_no_project,
            subtitleRes = R.string.project_suggestion_no_project_hint,
            suggestion = ProjectSuggestion.NoTagsHeader,
            onRowClick = remember {
                { }
            },
            showSubTitle = true,
        )
    }

    val suggestionHeaderPreview: @Composable () -> Unit = {
        SectionLabel(label = "Your nice suggestion header...")
    }

    /**
     * Wraps a NoProjectOnWorkspace for an in-sync workspace, while the outer suggestion names
     * workspace local id 1.
     */
    val noProjectSuggestionPreview: @Composable () -> Unit = {
        val projectSuggestion = Suggestion.NoProject(
            workspaceId = Workspace.LocalId(1L),
            suggestion = ProjectSuggestion.NoProjectOnWorkspace(Workspace(server = SyncStatus.InSync)),
        )
        ActionSuggestion(
            onRowClick = remember {
                { }
            },
            projectSuggestion = projectSuggestion,
        )
    }

    val iconTextActionPreview: @Composable () -> Unit = {
        IconTextAction(
            onClick = remember {
                { }
            },
        )
    }

    /**
     * Uses the same label as suggestionHeaderPreview, but draws it through LabeledIconRow with no
     * action handler.
     */
    val suggestionHeaderWithNullActionPreview: @Composable () -> Unit = {
        LabeledIconRow(label = "Your nice suggestion header...", onActionClick = null)
    }
}
