/*
 * Compose chips for the favorites row: an add chip, a fixed-width placeholder, the chips that
 * enter and leave manage mode, and the chip for each favorite. FavoriteChip turns the view model's
 * pendingDeletion flag and the editableMode flag into nullable click and remove callbacks. It
 * wraps the chip in a LoadingOverlay and hands off to a project-coloured layout or a plain one.
 * Two private companion extensions supply the colour sets, one themed for chips without a project
 * and one built from a project's colour.
 */
package com.weltera.timer.favorite.list.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Circle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import com.weltera.common.extensions.adjustForUserTheme
import com.weltera.common.feature.compose.common.ChoiceChip
import com.weltera.common.feature.compose.common.ChoiceChipColors
import com.weltera.common.feature.compose.common.ChoiceChipText
import com.weltera.common.feature.compose.common.LoadingOverlay
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import app.timeentry2.Favorite
import app.timeentry2.Project
import com.weltera.timer.R
import com.weltera.timer.favorite.list.domain.FavoriteViewModel
import kotlin.math.roundToInt

@Composable
fun AddFavoriteChip(
    onAddFavoriteClicked: () -> Unit,
    withText: Boolean,
    enabled: Boolean
) {
    // The same string serves as the visible label (only when withText) and the accessibility
    // description, so a disabled chip announces the disabled wording; enabled also switches the
    // content colour below.
    val addText = stringResource(
        id = if (enabled) R.string.add_favorite else R.string.disabled_add_favorite
    )

    val semanticsModifier = Modifier.semantics { contentDescription = addText }
    ChoiceChip(
        icon = Icons.Filled.Add,
        colors = ChoiceChipColors.forNoProject().copy(
            contentColor = if (enabled) {
                TogglTheme.colors.accent._100
            } else {
                TogglTheme.colors.ui._050
            }
        ),
        text = if (withText) addText else null,
        onClick = onAddFavoriteClicked,
        modifier = semanticsModifier
    )
}

@Composable
fun FavoriteChipPlaceholder() {
    // Using the fill colour for the border too means no outline is drawn apart from the fill,
    // leaving a blank 140dp block.
    val backgroundColor = TogglTheme.colors.surfaces.background

    ChoiceChip(
        colors = ChoiceChipColors.defaultColors(
            backgroundColor = backgroundColor,
            borderColor = backgroundColor
        ),
        text = "",
        modifier = Modifier.width(140.dp)
    )
}

@Composable
fun FavoriteStartManageModeChip(
    onStartEditClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    ChoiceChip(
        colors = ChoiceChipColors.forNoProject(),
        text = stringResource(id = R.string.manage_favorites),
        onClick = onStartEditClicked,
        modifier = modifier
    )
}

@Composable
fun FavoriteEndManageModeChip(
    onEndEditClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    ChoiceChip(
        colors = ChoiceChipColors.forNoProject(),
        text = stringResource(id = R.string.done_favorites),
        onClick = onEndEditClicked,
        modifier = modifier
    )
}

@Composable
fun FavoriteChip(
    favoriteViewModel: FavoriteViewModel,
    editableMode: Boolean,
    onFavoriteClicked: (Favorite.LocalId) -> Unit,
    onRemoveFavorite: (Favorite.LocalId) -> Unit
) {
    // Three cases: pending deletion gives null; edit mode gives a no-op lambda rather than null;
    // otherwise a lambda that reports this favorite's id.
    val onClick =
        if (favoriteViewModel.pendingDeletion) null
        else if (editableMode) { {} }
        else { { onFavoriteClicked(favoriteViewModel.id) } }

    // Remove is offered only in edit mode and never while a deletion is pending, so a pending chip
    // gets neither callback.
    val onRemove =
        if (favoriteViewModel.pendingDeletion || !editableMode) null
        else { { onRemoveFavorite(favoriteViewModel.id) } }

    LoadingOverlay(isLoading = favoriteViewModel.pendingDeletion) {
        // The elvis applies to the result of let; FavoriteChipWithProject returns Unit, which is
        // non-null, so the plain chip is used only when project is null.
        favoriteViewModel.project?.let {
            FavoriteChipWithProject(
                description = favoriteViewModel.description,
                project = it,
                onClick = onClick,
                onRemove = onRemove
            )
        } ?: FavoriteChipWithoutProject(
            description = favoriteViewModel.description,
            onClick = onClick,
            onRemove = onRemove
        )
    }
}

@Composable
private fun FavoriteChipWithProject(
    description: String,
    project: Project,
    onClick: (() -> Unit)?,
    onRemove: (() -> Unit)?
) {
    val colors = ChoiceChipColors.forProject(project)

    ChoiceChip(
        colors = colors,
        onClick = onClick,
        onRemove = onRemove
    ) { padding ->
        Row(
            modifier = Modifier.padding(padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A blank description drops both the text and its spacer, so the chip then begins with
            // the project dot.
            if (description.isNotBlank()) {
                ChoiceChipText(
                    text = description,
                    textColor = colors.contentColor,
                    modifier = Modifier.widthIn(max = 170.dp),
                    fontSize = 14.sp
                )
                Spacer(Modifier.size(grid_1))
            }

            // A 6dp dot is tinted with the project colour and centred vertically, while the texts
            // keep top alignment.
            Image(
                imageVector = Icons.Filled.Circle,
                contentDescription = null,
                modifier = Modifier
                    .size(6.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(colors.iconTintColor)
            )
            Spacer(Modifier.size(grid_1))

            // The project name is capped at 85dp beside the description's 170dp cap.
            ChoiceChipText(
                text = project.name,
                textColor = colors.iconTintColor,
                modifier = Modifier.widthIn(max = 85.dp),
                fontSize = 14.sp
            )
        }
    }
}

@Composable
private fun FavoriteChipWithoutProject(
    description: String,
    onClick: (() -> Unit)?,
    onRemove: (() -> Unit)?
) {
    // The description is shown even when blank, and its width is capped at 180dp because no
    // project name shares the row.
    ChoiceChip(
        colors = ChoiceChipColors.forNoProject(),
        onClick = onClick,
        onRemove = onRemove
    ) { padding ->

        ChoiceChipText(
            text = description,
            textColor = ChoiceChipColors.forNoProject().contentColor,
            modifier = Modifier.padding(padding).widthIn(max = 180.dp),
            fontSize = 14.sp
        )
    }
}

@Composable
private fun ChoiceChipColors.Companion.forNoProject(): ChoiceChipColors {
    // Accent content on the primary surface with a ui._010 border is the shared look for the add,
    // manage and project-less chips.
    val color = TogglTheme.colors.accent._100
    return defaultColors(
        backgroundColor = TogglTheme.colors.surfaces.surfacePrimary,
        contentColor = color,
        borderColor = TogglTheme.colors.ui._010
    )
}

@Composable
private fun ChoiceChipColors.Companion.forProject(project: Project): ChoiceChipColors {
    // The raw project colour goes through adjustForUserTheme with the current context before any
    // colour is derived from it.
    val projectColor = project.color
        .adjustForUserTheme(LocalContext.current)

    // setAlphaComponent keeps the RGB and replaces only the alpha: (255 * 0.2f) is 51.0, which
    // rounds to 51. The background is therefore the project hue at about 20% opacity, while text
    // and dot use the full colour.
    val backgroundColor = ColorUtils.setAlphaComponent(projectColor, (255 * 0.2f).roundToInt())
    val contentColor = projectColor

    return defaultColors(
        backgroundColor = Color(backgroundColor),
        contentColor = Color(contentColor),
        borderColor = Color.Transparent
    )
}
