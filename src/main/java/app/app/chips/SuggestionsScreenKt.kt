/*
 * Renders the autocomplete popup and one composable for each kind of suggestion row.
 * SuggestionsPopup composes only when suggestions are wanted, present and not suppressed. It
 * places a Popup above or below its anchor, sizes it from the anchor's bounds and hosts
 * SuggestionsList inside it. Taps travel back up through the callbacks: most rows forward their
 * inner ProjectSuggestion to onSuggestionTapped. Task rows can also toggle their task list and,
 * when editable or archivable, reveal Edit and Archive buttons by swipe that report through
 * AdminActionHandler. Every row uses RowHeight, so swipe buttons and list rows share one height.
 */
package app.chips

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import autocomplete.AutocompleteEvent.AdminAction.AutocompleteAction
import autocomplete.AutocompleteItem
import components.ProjectLabel
import components.TagView
import images.RemoteImage
import model.Projects
import app.projectview.ProjectViewModel
import reveal.SwipeToRevealDirection
import app.selection.Suggestion
import swipe.SwipeToReveal
import app.ui.theme.AppTheme
import theme.Dimens
import widgets.ColorDot
import app.ui.components.StyledText
import kotlin.math.max

/**
 * This fixed height is shared by every suggestion row, the item Box in SuggestionItemContent and
 * the swipe action row, so the revealed buttons match the row they sit behind.
 */
val RowHeight: Dp = 50.dp

/**
 * SuggestionsPopup uses this as the floor of the popup's height cap, so the list may grow to at
 * least 200.dp minus the top gap even when little window space is free.
 */
val MenuWidth: Dp = 200.dp

private val sampleProject: ProjectViewModel = ProjectViewModel(
    id = Projects.ProjectId(1L),
    name = "Some big project name that can overlap",
    icon = "#AABB00",
    client = "Ms. Ada Sample"
)

/**
 * Each swipe button has a fixed width of 85.dp, so two buttons fill exactly the 170.dp that
 * TaskSuggestion reserves on each side. A tap forwards the chosen action together with the task's
 * inner suggestion, not the AutocompleteItem itself.
 */
@Composable
fun AdminActionButton(
    label: String,
    backgroundColor: Color,
    action: AutocompleteAction,
    handler: AdminActionHandler,
    suggestion: AutocompleteItem.Task,
) {
    TextButton(
        onClick = { handler(action, suggestion.suggestion) },
        modifier = Modifier.fillMaxHeight().width(85.dp).background(backgroundColor),
    ) {
        Text(label)
    }
}

/**
 * Shows Edit first if canEdit, then Archive if canArchive, so zero, one or two buttons appear.
 * TaskSuggestion only composes this when at least one flag is true.
 */
@Composable
fun SwipeActions(
    direction: SwipeToRevealDirection,
    handler: AdminActionHandler,
    suggestion: AutocompleteItem.Task,
) {
    // The actions sit on the side from which the row was swiped
    val arrangement = if (direction == SwipeToRevealDirection.Start) Arrangement.Start else Arrangement.End
    Row(
        modifier = Modifier.height(RowHeight).fillMaxWidth(),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (suggestion.canEdit) {
            AdminActionButton(
                stringResource(2132017481),
                AppTheme.current.colors.accentSecondary,
                AutocompleteAction.Edit,
                handler,
                suggestion,
            )
        }
        if (suggestion.canArchive) {
            AdminActionButton(
                stringResource(2132017251),
                AppTheme.current.colors.accent,
                AutocompleteAction.Archive,
                handler,
                suggestion,
            )
        }
    }
}

/**
 * The tap, toggle and admin callbacks pass through unchanged to the list, while
 * onSuggestionsAppeared and dismissSuggestions are driven from this function.
 */
@Composable
fun SuggestionsPopup(
    showSuggestions: Boolean,
    suggestions: List<AutocompleteItem>,
    onSuggestionTapped: (Suggestion.ProjectSuggestion) -> Unit,
    onTaskToggleTapped: (Suggestion.ProjectSuggestion.Project) -> Unit,
    onAdminActionTapped: (AutocompleteAction, Suggestion.ProjectSuggestion) -> Unit,
    onSuggestionsAppeared: () -> Unit,
    dismissSuggestions: (Boolean) -> Unit,
    suppressed: Boolean,
) {
    val density = LocalDensity.current
    // When this condition is false nothing is composed, so the remembered size state below is
    // discarded and starts again from 0.dp the next time the popup opens.
    if (showSuggestions && suggestions.isNotEmpty() && !suppressed) {
        // These values are written by the position provider during placement and read by the
        // Surface. The first frame therefore lays out at 0.dp, and the popup takes the anchor's
        // width once the provider has run.
        var popupWidth by remember { mutableStateOf(0.dp) }
        var maxPopupHeight by remember { mutableStateOf(0.dp) }
        // remember has no keys here, so one provider instance, with the density it captured when
        // created, is reused across recompositions.
        val positionProvider = remember {
            // Opens the popup below the anchor when there is more room there, else above it
            object : PopupPositionProvider {
                override fun calculatePosition(
                    anchorBounds: IntRect,
                    windowSize: IntSize,
                    layoutDirection: LayoutDirection,
                    popupContentSize: IntSize,
                ): IntOffset {
                    // Free space is measured in pixels: upward from the anchor's top edge to the
                    // window top, and downward from its bottom edge to the window bottom.
                    val spaceAbove = anchorBounds.top
                    val spaceBelow = windowSize.height - spaceAbove - anchorBounds.height
                    popupWidth = with(density) { anchorBounds.width.toDp() }
                    // The cap follows the larger side, which is always the side chosen by the
                    // branch below.
                    maxPopupHeight = with(density) { max(spaceAbove, spaceBelow).toDp() }
                    // Example: a window height of 2000 with an anchor top of 300 and height of 100
                    // gives spaceAbove 300 and spaceBelow 1600. The popup then opens below at y
                    // 400, and at density 2 the cap becomes 800.dp. When both spaces are equal,
                    // the else branch opens the popup above.
                    return if (spaceAbove < spaceBelow) {
                        IntOffset(anchorBounds.left, anchorBounds.height + spaceAbove)
                    } else {
                        // Subtracting the content height puts the popup's bottom edge on the
                        // anchor's top edge.
                        IntOffset(anchorBounds.left, spaceAbove - popupContentSize.height)
                    }
                }
            }
        }
        // Because dismissOnClickOutside is false, taps elsewhere do not close the popup; the only
        // dismissal wired here is the back handler below.
        Popup(
            popupPositionProvider = positionProvider,
            properties = PopupProperties(dismissOnClickOutside = false),
        ) {
            // The top padding sits outside the width and height cap, so the cap subtracts it and
            // gap plus list never exceed the cap. The cap itself is floored at MenuWidth first, so
            // with 120.dp of free space the list may still reach 200.dp minus spacingMedium.
            Surface(
                modifier = Modifier
                    .padding(top = Dimens.spacingMedium)
                    .width(popupWidth)
                    .heightIn(max = maxPopupHeight.coerceAtLeast(MenuWidth) - Dimens.spacingMedium)
                    .padding(Dimens.spacingSmall),
                shape = MaterialTheme.shapes.medium,
                color = AppTheme.current.colors.surface,
                shadowElevation = 4.dp,
            ) {
                SuggestionsList(suggestions, onSuggestionTapped, onTaskToggleTapped, onAdminActionTapped)
            }
        }
        // SideEffect runs after every successful composition of this branch, so
        // onSuggestionsAppeared is called on each recomposition while the popup is shown, not just
        // once.
        SideEffect { onSuggestionsAppeared() }
        // This handler is registered only while the popup branch is composed, so it takes the back
        // press ahead of handlers composed earlier only while suggestions are visible.
        BackHandler { dismissSuggestions(true) }
    }
}

/**
 * A blank name shows the blankNameRes string, and any other name is formatted into the nameRes
 * string. When enabled is false, the row ignores taps and both the icon and the text switch to the
 * disabled color.
 */
@Composable
fun EntitySuggestion(
    name: String,
    blankNameRes: Int,
    nameRes: Int,
    suggestion: Suggestion.ProjectSuggestion,
    tapListener: (Suggestion.ProjectSuggestion) -> Unit,
    enabled: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(RowHeight)
            .clickable(enabled = enabled) { tapListener(suggestion) }
            .padding(start = Dimens.spacingMedium, end = Dimens.spacingLarge),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(2131231086),
            contentDescription = null,
            tint = if (enabled) AppTheme.current.palette.primary else AppTheme.current.colors.disabled,
        )
        val text = if (name.isBlank()) stringResource(blankNameRes) else stringResource(nameRes, name)
        Text(
            text = text,
            color = if (enabled) AppTheme.current.colors.textPrimary else AppTheme.current.colors.disabled,
            fontSize = 16.sp,
            fontWeight = FontWeight.J,
        )
    }
}

/**
 * This row layout is shared by item and group suggestions and is made of an icon, a gap and the
 * text. enabled gates both the click and the colors, as in EntitySuggestion.
 */
@Composable
fun IconTextSuggestion(icon: ImageVector, text: String, enabled: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(RowHeight)
            .clickable(enabled = enabled) { onClick() }
            .padding(start = Dimens.spacingLarge, end = Dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = if (enabled) AppTheme.current.colors.textSecondary else AppTheme.current.colors.disabled,
        )
        Spacer(Modifier.width(Dimens.spacingMedium))
        Text(
            text = text,
            color = if (enabled) AppTheme.current.colors.textPrimary else AppTheme.current.colors.disabled,
            fontSize = 16.sp,
        )
    }
}

/**
 * A tap anywhere on the row forwards the action's inner suggestion. background comes before
 * clickable in the chain, so the press ripple draws over the surface color.
 */
@Composable
fun ActionSuggestion(tapListener: (Suggestion.ProjectSuggestion) -> Unit, suggestion: AutocompleteItem.Action) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(RowHeight)
            .background(AppTheme.current.colors.surface)
            .clickable { tapListener(suggestion.suggestion) }
            .padding(start = Dimens.spacingLarge, end = Dimens.spacingMedium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ColorDot(size = 8.dp, color = AppTheme.current.colors.accent)
        Spacer(Modifier.width(Dimens.spacingMedium))
        Text(
            text = stringResource(2132018413),
            color = AppTheme.current.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * The body of this title row is not clickable; only the square box at its end sends
 * Suggestion.ProjectSuggestion.Dismiss through tapListener.
 */
@Composable
fun HeaderSuggestion(tapListener: (Suggestion.ProjectSuggestion) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(RowHeight)
            .padding(start = Dimens.spacingLarge),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(2131231097),
            contentDescription = null,
            tint = AppTheme.current.colors.textSecondary,
        )
        Spacer(Modifier.width(Dimens.spacingMedium))
        // weight(1f) gives the title all width left after the icon, spacers and close box. The
        // single-line ellipsis keeps a long title from pushing the close box out of the row.
        Text(
            text = stringResource(2132018509),
            modifier = Modifier.weight(1f),
            color = AppTheme.current.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.J,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(Modifier.width(Dimens.spacingMedium))
        // Square close button at the end of the row
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clickable { tapListener(Suggestion.ProjectSuggestion.Dismiss) },
            contentAlignment = Alignment.Center,
        ) {
            // fillMaxHeight with aspectRatio(1f) makes the box a RowHeight square of 50.dp by
            // 50.dp. The icon is padded inside it and is the only Icon in these rows with a
            // content description.
            Icon(
                painter = painterResource(2131231053),
                contentDescription = stringResource(2132017430),
                modifier = Modifier.padding(Dimens.spacingMedium),
                tint = AppTheme.current.colors.textPrimary,
            )
        }
    }
}

/**
 * A tap on the row sends the task's suggestion to tapListener. The nested count row has its own
 * clickable, so taps landing on it call onTaskToggleTapped instead.
 */
@Composable
fun TaskSuggestionContent(
    suggestion: AutocompleteItem.Task,
    tapListener: (Suggestion.ProjectSuggestion) -> Unit,
    onTaskToggleTapped: (Suggestion.ProjectSuggestion.Project) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(RowHeight)
            .background(AppTheme.current.colors.surface)
            .clickable { tapListener(suggestion.suggestion) }
            .padding(start = Dimens.spacingLarge, end = Dimens.spacingMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProjectLabel(suggestion.project, 1f, true, Modifier.fillMaxHeight())
        // The count and the arrow appear only when taskCount is above zero, so a project with no
        // tasks offers no toggle.
        if (suggestion.taskCount > 0) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable { onTaskToggleTapped(suggestion.suggestion) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The count serves as both the plural quantity and the format argument; for
                // example, 3 selects the matching plural form and inserts 3 into it.
                val taskCountText = LocalContext.current.resources
                    .getQuantityString(2131886093, suggestion.taskCount, suggestion.taskCount)
                Text(
                    text = taskCountText,
                    color = AppTheme.current.colors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                )
                // One of two arrow drawables is picked from tasksExpanded; that state lives in the
                // item, not in this composable.
                Icon(
                    painter = painterResource(if (suggestion.tasksExpanded) 2131230853 else 2131230851),
                    contentDescription = null,
                    tint = AppTheme.current.colors.textPrimary,
                )
            }
        }
        // The rotated icon has no click handler of its own, so taps on it fall through to the
        // row's clickable.
        if (suggestion.canEdit) {
            Icon(
                painter = painterResource(2131231058),
                contentDescription = null,
                modifier = Modifier.rotate(90f),
                tint = AppTheme.current.colors.textSecondary,
            )
        }
    }
}

/**
 * With neither canEdit nor canArchive, the content is composed directly, so no swipe offset or
 * coroutine scope is created for that row.
 */
@Composable
fun TaskSuggestion(
    suggestion: AutocompleteItem.Task,
    tapListener: (Suggestion.ProjectSuggestion) -> Unit,
    onTaskToggleTapped: (Suggestion.ProjectSuggestion.Project) -> Unit,
    onAdminActionTapped: (AutocompleteAction, Suggestion.ProjectSuggestion) -> Unit,
) {
    val content: @Composable () -> Unit = {
        TaskSuggestionContent(suggestion, tapListener, onTaskToggleTapped)
    }
    if (!suggestion.canEdit && !suggestion.canArchive) {
        content()
    } else {
        val scope = rememberCoroutineScope()
        // The offset is remembered so the swipe position survives recomposition. The same
        // Animatable and scope go both to SwipeToReveal and to the AdminActionHandler that the
        // buttons call.
        val offset = remember { Animatable(IntOffset(0, 0), IntOffset.VectorConverter) }
        // Each side reserves 170.dp, the width of two 85.dp AdminActionButtons.
        SwipeToReveal(
            startActionsWidth = 170.dp,
            endActionsWidth = 170.dp,
            scope = scope,
            offset = offset,
            actions = { swipeToRevealDirection ->
                SwipeActions(
                    swipeToRevealDirection,
                    AdminActionHandler(onAdminActionTapped, scope, offset),
                    suggestion,
                )
            },
            content = {
                Surface(
                    color = AppTheme.current.colors.surface,
                    shadowElevation = 1.dp,
                ) {
                    content()
                }
            },
        )
    }
}

/**
 * The per-row content comes from SuggestionsListContent, built with the same three callbacks. The
 * rounded background uses the same medium shape as the popup Surface.
 */
@Composable
fun SuggestionsList(
    suggestions: List<AutocompleteItem>,
    onSuggestionTapped: (Suggestion.ProjectSuggestion) -> Unit,
    onTaskToggleTapped: (Suggestion.ProjectSuggestion.Project) -> Unit,
    onAdminActionTapped: (AutocompleteAction, Suggestion.ProjectSuggestion) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.current.colors.surface, MaterialTheme.shapes.medium),
        content = SuggestionsListContent(suggestions, onSuggestionTapped, onTaskToggleTapped, onAdminActionTapped),
    )
}

/**
 * This caption is non-interactive and single-line, with overflow ellipsized, in the secondary text
 * color.
 */
@Composable
fun LabelSuggestion(label: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(RowHeight)
            .padding(horizontal = Dimens.spacingLarge),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = label,
            color = AppTheme.current.colors.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * The whole tag row is tappable and forwards the tag's suggestion.
 */
@Composable
fun TagSuggestion(suggestion: AutocompleteItem.Tag, tapListener: (Suggestion.ProjectSuggestion) -> Unit) {
    TagView(
        modifier = Modifier
            .fillMaxWidth()
            .height(RowHeight)
            .clickable { tapListener(suggestion.suggestion) }
            .padding(horizontal = Dimens.spacingLarge),
        tag = suggestion.tag,
    )
}

/**
 * background is first in the chain, so the highlight also fills the padded area. The text is inset
 * further than other rows by spacingExtraLarge.
 */
@Composable
fun HintSuggestion(suggestion: AutocompleteItem.Hint, tapListener: (Suggestion.ProjectSuggestion) -> Unit) {
    Row(
        modifier = Modifier
            .background(AppTheme.current.colors.highlight)
            .fillMaxWidth()
            .height(RowHeight)
            .clickable { tapListener(suggestion.suggestion) }
            .padding(start = Dimens.spacingExtraLarge, end = Dimens.spacingLarge),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = suggestion.text,
            color = AppTheme.current.colors.accent,
            fontSize = 16.sp,
        )
    }
}

/**
 * Archived items are shown disabled, with a string resource appended in parentheses: a name like
 * "Design" becomes "Design (…)". Taps on such a row are ignored.
 */
@Composable
fun ItemSuggestion(
    suggestion: AutocompleteItem.ItemEntry,
    tapListener: (Suggestion.ProjectSuggestion.Item) -> Unit,
) {
    IconTextSuggestion(
        icon = y0.w_2.a(),
        text = if (suggestion.suggestion.isArchived) {
            "${suggestion.name} (${stringResource(2132018183)})"
        } else {
            suggestion.name
        },
        enabled = !suggestion.suggestion.isArchived,
        onClick = { tapListener(suggestion.suggestion) },
    )
}

/**
 * The row is built from an optional prefix, an optional project label and an optional detail, and
 * it scrolls horizontally when wider than the screen. The default tapListener does nothing.
 */
@Composable
fun ProjectEntrySuggestion(
    suggestion: AutocompleteItem.ProjectEntry,
    tapListener: (Suggestion.ProjectSuggestion) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .height(RowHeight)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .clickable { tapListener(suggestion.suggestion) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(Dimens.spacingLarge))
        // The prefix is drawn only when non-empty. The spacer before the project label appears
        // only when both a prefix and a project are present, so a missing prefix adds no extra
        // gap.
        if (suggestion.prefix.length > 0) {
            StyledText(
                text = suggestion.prefix,
                fontSize = 16.sp,
                fontWeight = FontWeight.G,
                color = AppTheme.current.colors.textPrimary,
                alpha = 1f,
            )
        }
        val project = suggestion.project
        if (project != null) {
            if (suggestion.prefix.length > 0) {
                Spacer(Modifier.width(Dimens.spacingMedium))
            }
            ProjectLabel(project, 1.2f, false, Modifier.fillMaxHeight())
            val detail = suggestion.detail
            // detail is read only inside the project branch, so it never shows without a project.
            // It is drawn after ": ", so a detail of "Review" displays ": Review" after the label.
            if (detail != null) {
                Text(
                    text = ": " + detail,
                    modifier = Modifier.weight(0.7f, false),
                    color = AppTheme.current.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.G,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // This trailing spacer exists only when a project is shown; a row with only a prefix
            // ends right after the prefix.
            Spacer(Modifier.width(Dimens.spacingLarge))
        }
    }
}

/**
 * Layout and archived handling match ItemSuggestion; only the icon and the callback's parameter
 * type differ.
 */
@Composable
fun GroupSuggestion(
    suggestion: AutocompleteItem.GroupEntry,
    tapListener: (Suggestion.ProjectSuggestion.Group) -> Unit,
) {
    IconTextSuggestion(
        icon = y0.u_2.a(),
        text = if (suggestion.suggestion.isArchived) {
            "${suggestion.name} (${stringResource(2132018183)})"
        } else {
            suggestion.name
        },
        enabled = !suggestion.suggestion.isArchived,
        onClick = { tapListener(suggestion.suggestion) },
    )
}

/**
 * The row is non-interactive: a 28.dp remote image clipped to rounded corners, then a single-line
 * label. imageUrl may be null and is passed through as is.
 */
@Composable
fun AvatarSuggestion(label: String, imageUrl: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(RowHeight)
            .padding(horizontal = Dimens.spacingMedium),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RemoteImage(
            imageUrl,
            Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(Dimens.spacingSmall)),
            {},
        )
        Text(
            text = label,
            color = AppTheme.current.colors.textSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
