/*
 * Builds the Compose chips for a favorites row: a toggle chip for adding or removing a favorite,
 * one chip per saved favorite, a fixed-width placeholder, and buttons that start and end edit
 * mode. favoriteButtons picks the tap and long-press handlers and the leading icon from a
 * FavoriteViewModel. It then hands off to projectDescription when a project is attached, or to
 * description otherwise. Both renderers derive their chip colors the same way and override only
 * the icon tint when one was resolved. Colors come from ThemeColorsAccess.currentColors during
 * composition.
 */
package favorites.list.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import app.favorites2.FavoriteViewModel
import app.timeentry2.Favorite
import app.timeentry2.Project
import app.ui.autocomplete.SyncStatusIcons
import app.ui.autocomplete.autocompleteTextStyle
import app.ui.components.Chip
import app.ui.components.ChipText
import app.ui.components.ChoiceChipColorsDefaults
import app.ui.components.LabeledChip
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.util.ThemeColorUtils

object FavoriteComposables {
    @Composable
    fun addFavoriteChip(
        onAddFavoriteClicked: () -> Unit,
        showLabel: Boolean,
        isFavorite: Boolean,
    ) {
        // The label reads as remove for an existing favorite and add otherwise, and the same text
        // doubles as the accessibility description.
        val text = stringResource(if (isFavorite) R.string.favorites_remove else R.string.favorites_add)
        // Keyed on text and isFavorite, so the semantics lambda is rebuilt only when either
        // changes and the modifier stays stable across recompositions.
        val semantics = remember<SemanticsPropertyReceiver.() -> Unit>(text, isFavorite) {
            {
                contentDescription = text
                // When the item is not a favorite, the chip is reported as disabled to
                // accessibility services, which matches the null onClick below.
                if (!isFavorite) {
                    disabled()
                }
            }
        }
        // mergeDescendants = false keeps this node's description separate from its children, and
        // the test tag lets UI tests locate the chip.
        val modifier = Modifier
            .semantics(mergeDescendants = false, properties = semantics)
            .testTag("AddFavoriteChip")
        // The minus icon is tinted with the accent color for a favorite and with the disabled
        // content color otherwise.
        val minusColor = if (isFavorite) ThemeColorsAccess.currentColors().accent.primary else ThemeColorsAccess.currentColors().content.disabled
        // A null text when showLabel is false gives an icon-only chip, and takeIf leaves onClick
        // null unless isFavorite, so only an existing favorite is clickable.
        LabeledChip(
            modifier = modifier,
            text = if (showLabel) text else null,
            leadingIcon = y0.c_2.a(),
            colors = autocompleteTextStyle().withIconTintColor(minusColor),
            onClick = { onAddFavoriteClicked() }.takeIf { isFavorite },
        )
    }

    @Composable
    fun favoriteButtons(
        favoriteViewModel: FavoriteViewModel,
        isFavorite: Boolean,
        onFavoriteClicked: (Favorite.LocalId) -> Unit,
        onRemoveFavorite: (Favorite.LocalId) -> Unit,
    ) {
        // Tapping an already-favorited entry does nothing, while any other tap reports the
        // favorite's id through onFavoriteClicked.
        val onClick = if (isFavorite) {
            remember {
                {}
            }
        } else {
            {
                onFavoriteClicked(favoriteViewModel.id)
            }
        }
        // Long press is wired only when the entry is both a favorite and deletable, and null
        // leaves the chip without a long-press action.
        val onLongClick = if (isFavorite && favoriteViewModel.isDeletable) {
            {
                onRemoveFavorite(favoriteViewModel.id)
            }
        } else {
            null
        }
        val (syncIcon, syncIconTint) =
            SyncStatusIcons.resolveSyncStatusIcon(favoriteViewModel.syncStatus)
        // A sync status icon takes precedence; public favorites fall back to a generic icon.
        val (startIcon, iconTintColor) = if (syncIcon != null && syncIconTint != null) {
            // The sync icon is used only when both the icon and its tint resolved, and a pair with
            // either one null falls through to the public or empty case.
            syncIcon to syncIconTint
        } else if (favoriteViewModel.isPublic) {
            y0.u_2.a() to ThemeColorsAccess.currentColors().content.primary
        } else {
            // Neither a sync status nor public, so the chip has no leading icon and keeps its
            // default tint.
            null to null
        }
        // The project branch adds a project-colored container and shows the project name after the
        // description.
        if (favoriteViewModel.project != null) {
            projectDescription(favoriteViewModel.description, favoriteViewModel.project, startIcon, iconTintColor, onClick, onLongClick)
        } else {
            description(favoriteViewModel.description, startIcon, iconTintColor, onClick, onLongClick)
        }
    }

    @Composable
    fun favoritePlaceholder() {
        // An empty-text chip filled with the placeholder surface color in both enabled and
        // disabled states, fixed at 140 dp wide.
        LabeledChip(
            text = "",
            colors = ChoiceChipColorsDefaults.colors(
                containerColor = ThemeColorsAccess.currentColors().surface.placeholder,
                disabledContainerColor = ThemeColorsAccess.currentColors().surface.placeholder,
            ),
            modifier = Modifier.width(140.dp),
        )
    }

    @Composable
    private fun projectDescription(description: String, project: Project, icon: ImageVector?, iconTintColor: Color?, onClick: () -> Unit, onLongClick: (() -> Unit)?) {
        val context = LocalContext.current
        // The project's color is resolved against the current theme through the context into an
        // ARGB int, which feeds the container colors below.
        val projectColor = project.color.let { hex ->
            ThemeColorUtils.parseThemedColor(context, hex)
        }
        // The unselected container uses the project color at alpha 51 of 255 (about 20% opacity),
        // and the selected container uses it unchanged.
        val defaultChoiceChipColors = ChoiceChipColorsDefaults.colors(
            containerColor = Color(ColorUtils.setAlphaComponent(projectColor, 51)),
            selectedContainerColor = Color(projectColor),
            disabledContainerColor = Color.Unspecified,
        )
        // Only the icon tint is overridden, and without a tint the defaults apply as they are.
        val choiceChipColors = iconTintColor?.let { tint -> defaultChoiceChipColors.withIconTintColor(tint) }
            ?: defaultChoiceChipColors
        val separatorIcon = y0.k_2.a()
        Chip(
            leadingIcon = icon,
            colors = choiceChipColors,
            onClick = onClick,
            onLongClick = onLongClick,
        ) { padding ->
            Row(
                modifier = Modifier.padding(padding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A blank description skips both the text and its trailing gap, so the row then
                // begins with the separator.
                if (description.isNotBlank()) {
                    ChipText(
                        text = description,
                        modifier = Modifier.widthIn(max = 170.dp),
                        color = choiceChipColors.labelColor,
                        fontSize = 14.sp,
                    )
                    ThemeColorUtils.ProvideLayoutNode(
                        Modifier.size(SpacingTokens.space8),
                    )
                }
                // A decorative 6 dp separator, hidden from accessibility by its null description,
                // tinted like the project name and centered vertically while the other children
                // align to the top.
                Image(
                    imageVector = separatorIcon,
                    contentDescription = null,
                    modifier = Modifier.size(6.dp).align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(choiceChipColors.secondaryLabelColor),
                )
                ThemeColorUtils.ProvideLayoutNode(
                    Modifier.size(SpacingTokens.space8),
                )
                // The project name is capped at 85 dp, narrower than the 170 dp description, so a
                // long description keeps most of the room.
                ChipText(
                    text = project.name,
                    modifier = Modifier.widthIn(max = 85.dp),
                    color = choiceChipColors.secondaryLabelColor,
                    fontSize = 14.sp,
                )
            }
        }
    }

    @Composable
    private fun description(
        description: String,
        icon: ImageVector?,
        iconTintColor: Color?,
        onClick: () -> Unit,
        onLongClick: (() -> Unit)?,
    ) {
        // Without a project, the chip uses the autocomplete text style colors instead of colors
        // derived from a project.
        val defaultChoiceChipColors = autocompleteTextStyle()
        val choiceChipColors = iconTintColor?.let { tint -> defaultChoiceChipColors.withIconTintColor(tint) }
            ?: defaultChoiceChipColors
        // The Chip supplies the padding, which is applied to the text, and the text is capped at
        // 180 dp, wider than the 170 dp it gets beside a project.
        Chip(
            leadingIcon = icon,
            colors = choiceChipColors,
            onClick = onClick,
            onLongClick = onLongClick,
        ) { padding ->
            ChipText(
                text = description,
                modifier = Modifier.padding(padding).widthIn(max = 180.dp),
                color = choiceChipColors.labelColor,
                fontSize = 14.sp,
            )
        }
    }

    /**
     * endEditButton and startEditButton differ only in their string resource and callback, and the
     * caller supplies the modifier that places them.
     */
    @Composable
    fun endEditButton(onEndEditClicked: () -> Unit, modifier: Modifier) {
        val text = stringResource(R.string.autocomplete_edit_done)
        val textColors = autocompleteTextStyle()
        LabeledChip(
            modifier = modifier,
            text = text,
            colors = textColors,
            onClick = { onEndEditClicked() },
        )
    }

    @Composable
    fun startEditButton(onStartEditClicked: () -> Unit, modifier: Modifier) {
        val textColors = autocompleteTextStyle()
        val text = stringResource(R.string.autocomplete_edit_start)
        LabeledChip(
            modifier = modifier,
            text = text,
            colors = textColors,
            onClick = { onStartEditClicked() },
        )
    }
}
