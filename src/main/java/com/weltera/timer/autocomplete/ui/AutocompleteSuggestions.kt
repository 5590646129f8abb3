/*
 * Shows autocomplete suggestions in a popup placed next to the composable that calls it, but only
 * while the description field has focus, the list is non-empty, the bottom sheet is collapsed or
 * expanded and the caller has not marked the suggestions dismissed. The popup's position provider
 * measures the anchor and writes two values into remembered state: the anchor width and the larger
 * free vertical space. The popup's Surface reads that state to size itself, so placement and
 * sizing depend on each other. Each list row is drawn by a composable chosen by suggestion kind,
 * and taps go back up through the callbacks with the row's StartEditSuggestions value. Editable
 * project rows are wrapped in a swipe-to-reveal container with Edit and Archive buttons.
 */
package com.weltera.timer.autocomplete.ui

import android.graphics.Color.parseColor
import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.weltera.common.feature.compose.common.Circle
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_0_5
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_5
import com.weltera.common.feature.compose.theme.shapes
import app.projectview.ProjectViewModel
import com.weltera.models.common.AutocompleteSuggestion.StartEditSuggestions
import app.timeentry2.Project
import com.weltera.timer.R
import app.autocomplete.AutocompleteAction.Companion.AutocompleteSuggestionAdminAction
import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel
import com.weltera.timer.log.ui.SwipeToReveal
import timelog.SwipeDirection as SwipeToRevealDirection
import kotlinx.coroutines.launch

/**
 * Height of every row drawn here, including the revealed admin button strip, so swiped content and
 * the buttons behind it line up exactly.
 */
internal val suggestionItemHeight = 50.dp
/**
 * Upper bound on popup height. The Surface uses the smaller of this and the measured free space,
 * then subtracts grid_1. For example, with 300dp of free space the cap is 200dp minus grid_1.
 */
private val popupMaxHeight = 200.dp

val projectViewModel = ProjectViewModel(
    id = Project.ProjectId(1),
    name = "Some big project name that can overlap",
    color = "#AABB00",
    clientName = "Acme Sample Client"
)

/**
 * The early return comes after density is read but before any remember call, so the remembered
 * width, height and position provider only exist while the popup is shown. When a gate condition
 * later passes again, they start over from 0.dp.
 */
@Composable
fun AutocompleteSuggestions(
    descriptionHasFocus: Boolean,
    suggestions: List<AutocompleteSuggestionViewModel>,
    bottomSheetState: Int?,
    onSuggestionTapped: (StartEditSuggestions) -> Unit,
    onTaskToggleTapped: (StartEditSuggestions.Project) -> Unit,
    onAdminActionTapped: (AutocompleteSuggestionAdminAction, StartEditSuggestions) -> Unit,
    onSuggestionsAppeared: () -> Unit,
    suggestionsDismissed: Boolean,
) {
    val density = LocalDensity.current

    // A null bottomSheetState is not idle, because isIdle compares against the two sheet constants
    // and null matches neither, so nothing is shown.
    if (!descriptionHasFocus || suggestions.isEmpty() || !bottomSheetState.isIdle || suggestionsDismissed)
        return

    // Both values start at 0.dp and are written from calculatePosition during popup placement.
    // Writing them invalidates the Surface, which is then recomposed with the anchor's real width
    // and the usable height.
    var anchorWidth: Dp by remember { mutableStateOf(0.dp) }
    var availableHeightForPopup: Dp by remember { mutableStateOf(0.dp) }

    // Remembered without keys, so the same provider instance, with the density captured on first
    // composition, is reused across recompositions instead of the Popup getting a new provider
    // each time.
    val popupPositionProvider = remember {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset {
                // Both values are in pixels. For example, in a 2000px window with the anchor at
                // top 1200 and height 100, space above is 1200 and space below is 2000 - 1200 -
                // 100 = 700.
                val spaceAboveAnchor = anchorBounds.top
                val spaceBelowAnchor = windowSize.height - anchorBounds.top - anchorBounds.height
                anchorWidth = anchorBounds.width.toDp(density)
                // The larger side is converted to dp for the height cap. In the example above,
                // 1200px becomes the available height.
                availableHeightForPopup = maxOf(spaceAboveAnchor, spaceBelowAnchor).toDp(density)
                // Show the popup on whichever side of the anchor has more room
                return when {
                    // Below is chosen only when it has strictly more room, so a tie puts the popup
                    // above. Above, the popup's bottom edge is aligned with the anchor's top by
                    // subtracting the measured content height.
                    spaceAboveAnchor < spaceBelowAnchor -> IntOffset(
                        anchorBounds.left,
                        anchorBounds.top + anchorBounds.height
                    )
                    else -> IntOffset(
                        anchorBounds.left,
                        anchorBounds.top - popupContentSize.height
                    )
                }
            }
        }
    }

    // Outside taps do not close the popup and no dismiss callback is given. It disappears only
    // when the caller changes one of the gate parameters.
    Popup(
        popupPositionProvider = popupPositionProvider,
        properties = PopupProperties(
            dismissOnClickOutside = false,
        ),
    ) {
        // The width matches the anchor, and the height is capped by the smaller of the measured
        // space and popupMaxHeight. The grid_0_5 padding is applied inside that cap on every side.
        Surface(
            modifier = Modifier
                .width(anchorWidth)
                .heightIn(
                    max = minOf(availableHeightForPopup, popupMaxHeight) - grid_1
                )
                .padding(grid_0_5),
            shape = shapes.medium,
            color = TogglTheme.colors.ui._010,
            elevation = 4.dp,
        ) {
            StartEditAutoCompleteSuggestions(
                suggestions = suggestions,
                onSuggestionTapped = onSuggestionTapped,
                onTaskToggleTapped = onTaskToggleTapped,
                onAdminActionTapped = onAdminActionTapped,
            )
        }
    }
    // SideEffect runs after every composition that gets past the gate, so onSuggestionsAppeared
    // fires on each recomposition while the popup is visible, not just the first time. The
    // remember keyed on the callback keeps the wrapper lambda stable until the callback changes.
    SideEffect(remember(onSuggestionsAppeared) { { onSuggestionsAppeared() } })
}

// Suggestions are only shown while the bottom sheet is collapsed or expanded
private val Int?.isIdle: Boolean get() = this == BottomSheetBehavior.STATE_COLLAPSED || this == BottomSheetBehavior.STATE_EXPANDED
/**
 * Inside with(density) the bare this is the Density, so this@toDp names the Int receiver. The
 * no-argument toDp then resolves to Density's pixel-to-dp conversion rather than to this function.
 */
private fun Int.toDp(density: Density): Dp = with(density) { this@toDp.toDp() }

/**
 * Items are added by index with no key, so per-row remembered state, such as a project row's swipe
 * offset, belongs to a list position rather than to a particular suggestion when the list changes.
 */
@Composable
fun StartEditAutoCompleteSuggestions(
    suggestions: List<AutocompleteSuggestionViewModel>,
    onSuggestionTapped: (StartEditSuggestions) -> Unit,
    onTaskToggleTapped: (StartEditSuggestions.Project) -> Unit,
    onAdminActionTapped: (AutocompleteSuggestionAdminAction, StartEditSuggestions) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TogglTheme.colors.ui._010,
                shape = shapes.medium
            )
    ) {
        items(suggestions.size) { index ->
            ListItemContent(
                suggestions,
                index,
                onSuggestionTapped,
                onTaskToggleTapped,
                onAdminActionTapped,
            )
        }
    }
}

/**
 * One row of the list, drawn by the composable for its kind.
 */
@Composable
private fun ListItemContent(
    suggestions: List<AutocompleteSuggestionViewModel>,
    index: Int,
    onSuggestionTapped: (StartEditSuggestions) -> Unit,
    onTaskToggleTapped: (StartEditSuggestions.Project) -> Unit,
    onAdminActionTapped: (AutocompleteSuggestionAdminAction, StartEditSuggestions) -> Unit,
) {
    // Each suggestion kind maps to its own row composable. The two create kinds share
    // CreateEntitySuggestion and differ only in their string resources and enabled flag.
    when (val suggestion = suggestions[index]) {
        is AutocompleteSuggestionViewModel.Header -> SuggestionHeader(suggestion.label)
        // This header is a single instance, so it is matched by equality rather than with is. It
        // receives the tap listener because its close button reports through it.
        AutocompleteSuggestionViewModel.PreviouslyTrackedTimeEntriesHeader -> PreviouslyTrackedTimeEntriesHeader(onSuggestionTapped)
        is AutocompleteSuggestionViewModel.TimeEntryAutocompleteSuggestion -> TimeEntrySuggestion(suggestion, onSuggestionTapped)
        is AutocompleteSuggestionViewModel.ProjectAutocompleteSuggestion ->
            ProjectSuggestion(suggestion, onSuggestionTapped, onTaskToggleTapped, onAdminActionTapped)
        is AutocompleteSuggestionViewModel.TaskAutocompleteSuggestion -> TaskSuggestion(suggestion, onSuggestionTapped)
        is AutocompleteSuggestionViewModel.TagAutocompleteSuggestion -> TagSuggestion(suggestion, onSuggestionTapped)
        is AutocompleteSuggestionViewModel.CreateProject -> CreateEntitySuggestion(
            suggestion.name, R.string.create_project_placeholder, R.string.create_project,
            suggestion.autocompleteSuggestion, onSuggestionTapped, enabled = true
        )
        is AutocompleteSuggestionViewModel.CreateTag -> CreateEntitySuggestion(
            suggestion.name, R.string.create_tag_placeholder, R.string.create_tag,
            suggestion.autocompleteSuggestion, onSuggestionTapped, suggestion.isEnabled
        )
    }
}

/**
 * Draws a tappable "create" row. When enabled is false, the click handler is switched off and both
 * the icon and the label use the disabled colour.
 */
@Composable
fun CreateEntitySuggestion(
    name: String,
    @StringRes placeholderId: Int,
    @StringRes resourceIdWithArg: Int,
    suggestion: StartEditSuggestions,
    tapListener: (StartEditSuggestions) -> Unit,
    enabled: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(suggestionItemHeight)
            .clickable(enabled = enabled) { tapListener(suggestion) }
            .padding(start = grid_1, end = grid_2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_new),
            contentDescription = null,
            tint = if (enabled) TogglTheme.colors.accent._100 else TogglTheme.colors.ui.disabled
        )
        // A blank name, whether empty or whitespace only, shows the placeholder text. Otherwise
        // the name is formatted into the resource as its argument, so "Design" fills the create
        // string's slot while "  " falls back to the placeholder.
        val buttonText = if (name.isBlank()) {
            stringResource(placeholderId)
        } else {
            stringResource(resourceIdWithArg, name)
        }
        Text(
            text = buttonText,
            color = if (enabled) TogglTheme.colors.ui._100 else TogglTheme.colors.ui.disabled,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * This four-argument overload adds admin actions on top of the three-argument overload. The call
 * in content has three arguments, so it resolves to the row-drawing overload and does not recurse.
 */
@Composable
fun ProjectSuggestion(
    suggestion: AutocompleteSuggestionViewModel.ProjectAutocompleteSuggestion,
    tapListener: (StartEditSuggestions) -> Unit,
    onTaskToggleTapped: (StartEditSuggestions.Project) -> Unit,
    onAdminActionTapped: (AutocompleteSuggestionAdminAction, StartEditSuggestions) -> Unit,
) {
    val content: @Composable () -> Unit = {
        ProjectSuggestion(suggestion, tapListener, onTaskToggleTapped)
    }

    if (suggestion.isEditable) {
        // 170dp is exactly two 85dp admin buttons, so a full reveal on either side shows both Edit
        // and Archive.
        val contentHorizontalPadding = 170.dp
        val scope = rememberCoroutineScope()
        // The offset is owned here and handed to SwipeToReveal, which moves the content with it.
        // Keeping it here lets an admin tap snap the row back.
        val offsetX = remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }
        SwipeToReveal(
            startRevealableWidth = contentHorizontalPadding,
            endRevealableWidth = contentHorizontalPadding,
            coroutineScope = scope,
            offset = offsetX,
            backgroundContent = { swipeToRevealDirection ->
                AdminActions(
                    swipeToRevealDirection,
                    { action, startEditSuggestion ->
                        onAdminActionTapped(action, startEditSuggestion)
                        // After the action is reported, the row animates back to zero offset to
                        // close the reveal. animateTo suspends, so it is launched in the
                        // remembered scope from the non-suspending click callback.
                        scope.launch { offsetX.animateTo(Offset(0f, 0f)) }
                    },
                    suggestion
                )
            },
            swipeContent = {
                Surface(
                    color = TogglTheme.colors.ui._010,
                    elevation = 1.dp
                ) { content() }
            }
        )
    } else {
        // Non-editable projects get the plain row with no swipe container and no admin actions.
        content()
    }
}
/**
 * Lays out the two admin buttons, packed toward the side being revealed so they sit in the
 * uncovered strip. Edit always comes before Archive in both directions.
 */
@Composable
private fun AdminActions(
    swipeToRevealDirection: SwipeToRevealDirection,
    onAdminActionTapped: (AutocompleteSuggestionAdminAction, StartEditSuggestions) -> Unit,
    suggestion: AutocompleteSuggestionViewModel.ProjectAutocompleteSuggestion,
) {
    // Only a Start reveal packs the buttons to the start edge. Every other direction packs them to
    // the end.
    val alignment = if (swipeToRevealDirection == SwipeToRevealDirection.Start) {
        Arrangement.Start
    } else {
        Arrangement.End
    }
    Row(
        modifier = Modifier
            .height(suggestionItemHeight)
            .fillMaxWidth(),
        horizontalArrangement = alignment,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AdminAction(
            stringResource(R.string.edit),
            TogglTheme.colors.ui._060,
            AutocompleteSuggestionAdminAction.Edit,
            onAdminActionTapped,
            suggestion,
        )
        AdminAction(
            stringResource(R.string.archive),
            TogglTheme.colors.ui._090,
            AutocompleteSuggestionAdminAction.Archive,
            onAdminActionTapped,
            suggestion,
        )
    }
}

/**
 * A fixed 85dp wide, full-height coloured button. Tapping it passes the action together with the
 * row's underlying StartEditSuggestions, not the view model.
 */
@Composable
private fun AdminAction(
    text: String,
    color: Color,
    action: AutocompleteSuggestionAdminAction,
    onAdminActionTapped: (AutocompleteSuggestionAdminAction, StartEditSuggestions) -> Unit,
    suggestion: AutocompleteSuggestionViewModel.ProjectAutocompleteSuggestion,
) {
    val modifier = Modifier
        .fillMaxHeight()
        .width(85.dp)
        .background(color)
    TextButton(onClick = {
        onAdminActionTapped(action, suggestion.autocompleteSuggestion)
    }, modifier = modifier) {
        Text(
            text = text,
            color = TogglTheme.colors.ui._000,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}


@Composable
fun ProjectSuggestion(
    suggestion: AutocompleteSuggestionViewModel.ProjectAutocompleteSuggestion,
    tapListener: (StartEditSuggestions) -> Unit,
    onTaskToggleTapped: (StartEditSuggestions.Project) -> Unit,
) {
    // The whole row selects the project, but the nested task toggle below has its own clickable,
    // so taps inside it go to onTaskToggleTapped instead.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(suggestionItemHeight)
            .background(TogglTheme.colors.ui._010)
            .clickable { tapListener(suggestion.autocompleteSuggestion) }
            .padding(start = grid_2, end = grid_1),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val projectViewModel = suggestion.projectViewModel
        val numberOfTasks = suggestion.numberOfTasks
        val isOpen = suggestion.isOpen

        // weight(1f) gives the project name and client all leftover width, which keeps the task
        // toggle and drag handle pushed to the end.
        ProjectInformation(
            projectViewModel,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            projectMaxWidth = 140.dp,
            clientMaxWidth = 140.dp,
        )

        // The task count and expand arrow appear only when the project has at least one task. With
        // zero tasks, nothing can be toggled.
        if (numberOfTasks > 0) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable { onTaskToggleTapped(suggestion.autocompleteSuggestion) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // numberOfTasks is both the plural quantity and the format argument, so a count of
                // 1 and a count of 3 pick the locale's matching plural forms with the number
                // filled in.
                val nTasks = LocalContext.current.resources.getQuantityString(
                    R.plurals.number_of_tasks,
                    numberOfTasks,
                    numberOfTasks
                )
                Text(
                    text = nTasks,
                    color = TogglTheme.colors.ui._100,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                // The arrow points up while the project's task list is open and down while it is
                // closed.
                Icon(
                    painter = painterResource(
                        id = if (isOpen) R.drawable.arrow_up else R.drawable.arrow_down
                    ),
                    contentDescription = null,
                    tint = TogglTheme.colors.ui._100
                )
            }
        }

        // For editable projects, a drag handle icon is drawn turned 90 degrees. It has no click or
        // drag handler attached here.
        if (suggestion.isEditable) {
            Icon(
                painter = painterResource(id = R.drawable.ic_drag_handle),
                contentDescription = null,
                modifier = Modifier.rotate(90f),
                tint = TogglTheme.colors.ui._050
            )
        }
    }
}

/**
 * Draws a colour dot, the project name and, when present, a separator dot and the client name.
 * Both texts stay on one line and ellipsize within their max widths.
 */
@Composable
fun ProjectInformation(
    projectViewModel: ProjectViewModel,
    modifier: Modifier = Modifier,
    projectMaxWidth: Dp = 120.dp,
    clientMaxWidth: Dp = 100.dp,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val projectName = projectViewModel.name
        val projectColor = projectViewModel.color
        val clientName = projectViewModel.clientName
        // A colour string parseColor cannot read, such as an empty one, shows as gray.
        val color = runCatching { Color(parseColor(projectColor)) }.getOrDefault(Color.Gray)

        // The dot and the project name share the parsed colour, so both turn gray together when
        // the colour string cannot be read.
        Circle(
            size = 8.dp,
            color = color
        )
        Spacer(modifier = Modifier.width(grid_1))
        // weight(1f, false) lets the name shrink when space is tight without forcing it to fill
        // the row. widthIn then keeps it between 24dp and projectMaxWidth.
        Text(
            text = projectName,
            modifier = Modifier
                .weight(1f, false)
                .widthIn(min = 24.dp, max = projectMaxWidth),
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The separator dot and client text are skipped only for a null client name. An empty
        // string still draws the dot and an empty text slot.
        if (clientName != null) {
            Spacer(modifier = Modifier.width(grid_1))
            Circle(
                size = 3.dp,
                color = TogglTheme.colors.ui._050
            )
            Spacer(modifier = Modifier.width(grid_1))
            Text(
                text = clientName,
                modifier = Modifier
                    .weight(1f, false)
                    .widthIn(min = 20.dp, max = clientMaxWidth),
                color = TogglTheme.colors.ui._060,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Task rows are indented further than project rows (grid_5 start versus grid_2) and use their own
 * background. Tapping reports the task's suggestion value.
 */
@Composable
fun TaskSuggestion(
    suggestion: AutocompleteSuggestionViewModel.TaskAutocompleteSuggestion,
    tapListener: (StartEditSuggestions) -> Unit,
) {
    Row(
        modifier = Modifier
            .background(TogglTheme.colors.ui._005)
            .fillMaxWidth()
            .height(suggestionItemHeight)
            .clickable { tapListener(suggestion.autocompleteSuggestion) }
            .padding(start = grid_5, end = grid_2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = suggestion.taskName,
            color = TogglTheme.colors.ui._090,
            fontSize = 16.sp
        )
    }
}

/**
 * Shows a fixed "#" prefix before the tag name. The name takes the remaining width and ellipsizes
 * on one line.
 */
@Composable
fun TagSuggestion(
    suggestion: AutocompleteSuggestionViewModel.TagAutocompleteSuggestion,
    tapListener: (StartEditSuggestions) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(suggestionItemHeight)
            .clickable { tapListener(suggestion.autocompleteSuggestion) }
            .padding(horizontal = grid_2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "#",
            color = TogglTheme.colors.ui._040,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.width(grid_1))
        Text(
            text = suggestion.tagName,
            modifier = Modifier.weight(1f),
            color = TogglTheme.colors.ui._100,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * A plain, non-clickable label row at standard row height, used for section headings in the list.
 */
@Composable
fun SuggestionHeader(label: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(suggestionItemHeight)
            .padding(horizontal = grid_2),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = label,
            color = TogglTheme.colors.ui._050,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Only the close box on this header is clickable. Tapping it sends the fixed
 * PreviouslyTrackedTimeEntriesHeader value through the ordinary tap listener, so the caller tells
 * it apart by value.
 */
@Composable
fun PreviouslyTrackedTimeEntriesHeader(tapListener: (StartEditSuggestions) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(suggestionItemHeight)
            .padding(start = grid_2),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_previous),
            contentDescription = null,
            tint = TogglTheme.colors.ui._050
        )
        Spacer(modifier = Modifier.width(grid_1))
        Text(
            text = stringResource(R.string.previously_tracked_time_entries),
            modifier = Modifier.weight(1f),
            color = TogglTheme.colors.ui._100,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(grid_1))
        // Keyed on tapListener, so the click lambda is rebuilt only when the listener itself
        // changes.
        val onClickClose = remember(tapListener) {
            {
                tapListener(
                    StartEditSuggestions.PreviouslyTrackedTimeEntriesHeader
                )
            }
        }
        // fillMaxHeight with aspectRatio(1f) makes the close target a square as tall as the 50dp
        // row.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clickable(onClick = onClickClose),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(R.string.description_close),
                modifier = Modifier.padding(grid_1),
                tint = TogglTheme.colors.ui._100
            )
        }
    }
}

/**
 * Shows the description, then the project and task when a project is set. horizontalScroll lets
 * content wider than the row be scrolled into view. The default listener makes taps do nothing.
 */
@Composable
fun TimeEntrySuggestion(
    suggestion: AutocompleteSuggestionViewModel.TimeEntryAutocompleteSuggestion,
    tapListener: (StartEditSuggestions) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .height(suggestionItemHeight)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .clickable { tapListener(suggestion.autocompleteSuggestion) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        val description = suggestion.description
        val projectViewModel = suggestion.projectViewModel
        val taskName = suggestion.taskName

        Spacer(modifier = Modifier.width(grid_2))
        Text(
            text = description,
            modifier = Modifier
                .weight(1f, false)
                .widthIn(min = 20.dp),
            color = TogglTheme.colors.ui._100,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Without a project, the row ends after the description. Task name and trailing spacer are
        // then not shown, even if a task name exists.
        if (projectViewModel == null) return@Row

        Spacer(modifier = Modifier.width(grid_1))
        ProjectInformation(
            projectViewModel = projectViewModel,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f, false),
            projectMaxWidth = 100.dp,
            clientMaxWidth = 80.dp
        )

        if (taskName != null) {
            // The task name is shown after a ": " prefix and limited to between 20dp and 60dp,
            // ellipsizing beyond that.
            Text(
                text = ": $taskName",
                modifier = Modifier.widthIn(min = 20.dp, max = 60.dp),
                color = TogglTheme.colors.ui._100,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // This trailing spacer is only reached when a project is present, because of the early
        // return above.
        Spacer(modifier = Modifier.width(grid_2))
    }
}

@Preview(showBackground = true)
@Composable
fun ProjectSuggestionPreview() {
    TogglTheme {
    }
}
@Preview(showBackground = true)
@Composable
fun CreateEntityPreview() {
    TogglTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun SuggestionHeaderPreview() {
    TogglTheme {
        SuggestionHeader(label = "Header")
    }
}

@Preview(showBackground = true)
@Composable
fun PreviouslyTrackedTimeEntriesHeaderPreview() {
    TogglTheme {
        // An empty listener is passed, so tapping close in the preview has no effect.
        PreviouslyTrackedTimeEntriesHeader {}
    }
}

@Preview(showBackground = true)
@Composable
fun TagSuggestionPreview() {
    TogglTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun TimeEntrySuggestionPreview() {
    TogglTheme {
    }
}
