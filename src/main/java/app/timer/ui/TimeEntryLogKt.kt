/*
 * Renders the time entry log as lazy list items. timeEntryLogItems adds a fixed header, then one
 * LogItem per ListItemViewModel keyed by position, then an optional banner. LogItem picks what to
 * draw from the item's type: day headers, single entries, groups, omission suggestions or
 * invitations. Entries and groups sit inside SwipeActionsContainer, which reveals one action on
 * the start side and two on the end side. Which side is open comes from the caller's swipedRight
 * and swipedLeft id lists, and swipe changes only go back out through callbacks; no swipe state is
 * kept here.
 */
package app.timer.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.projectview.ProjectViewModel
import app.timeentry.RevealedAction
import app.timeentry2.OmissionSuggestionId
import app.timeentry2.ProjectId
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntryInvitationId
import app.timeentry2.TimeEntryItemDisplayStyle
import app.timeentry2.TimeEntryLocalId
import app.ui.components.LoadingOverlay
import app.ui.components.LogDayHeaderItem
import app.ui.modifiers.andThen
import app.ui.modifiers.noRippleClickable
import app.ui.modifiers.onlyIf
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import java.time.OffsetDateTime
import timelog.AddProjectState
import timelog.DayHeaderViewModel
import timelog.FlatTimeEntryViewModel
import timelog.GroupId
import timelog.GroupInfo
import timelog.ListItemViewModel
import timelog.OmissionSuggestion
import timelog.SwipeDirection
import timelog.TimeEntryGroupViewModel
import timelog.TimeEntryInvitationViewModel
import timelog.isSwipeDisabled

/**
 * Shows or hides its content with a fade plus vertical expand on enter and a vertical shrink plus
 * fade on exit; once the exit animation ends, AnimatedVisibility removes the content from
 * composition.
 */
@Composable
fun AnimatedToggle(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = shrinkVertically() + fadeOut()
    ) {
        content()
    }
}

/**
 * Draws a group's header row above a stack of thin, bottom-aligned card edges, one per leading
 * ClosedGroup entry of the group. Each edge has only its bottom corners rounded and a z-index and
 * elevation that rise with its index. The header row is raised above the edges and padded at the
 * bottom so the stack shows beneath it.
 */
@Composable
fun TimeEntryGroupContent(
    viewModel: TimeEntryGroupViewModel,
    isCompact: Boolean,
    onGroupTapped: (List<TimeEntryLocalId>) -> Unit,
    onAddProjectClicked: (List<TimeEntryLocalId>) -> Unit,
    onGroupContinueTapped: (List<TimeEntryLocalId>) -> Unit,
    onExpandTapped: (GroupId) -> Unit,
) {
    // Leading entries of a closed group are drawn as a stack of card edges below the group row
    val closedEntries = viewModel.timeEntries.takeWhile { it.groupInfo is GroupInfo.ClosedGroup }
    Box {
        // takeWhile keeps only the unbroken prefix of ClosedGroup entries, so the cast below
        // cannot fail; the first entry with any other GroupInfo ends the stack, even if
        // ClosedGroup entries follow it.
        for (entry in closedEntries) {
            val groupInfo = entry.groupInfo as GroupInfo.ClosedGroup
            val count = groupInfo.count
            val index = groupInfo.index
            // Worked example for count 2: index 0 sits at offset 0 with 4dp side padding, z-index
            // 0 and 1dp elevation; index 1 sits 4dp higher with 2dp side padding, z-index 1 and
            // 2dp elevation, so higher indices are drawn wider and on top.
            Card(
                modifier = Modifier
                    .height(8.dp)
                    .align(Alignment.BottomCenter)
                    .offset(y = (-4f * index).dp)
                    .padding(horizontal = ((count - index) * 2).dp)
                    .zIndex(index.toFloat())
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.medium.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp)),
                colors = CardDefaults.cardColors(containerColor = ThemeColorsAccess.colors.neutral.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = (index + 1).dp),
            ) {
            }
        }

        // The row's z-index is the group's id count, which puts it above every edge whose index is
        // lower than that count; its bottom padding is space8 per edge, so three edges give 3 ×
        // space8 of room for the stack.
        TimeEntryGroupRow(
            viewModel,
            isCompact,
            onGroupTapped,
            onExpandTapped,
            onGroupContinueTapped,
            onAddProjectClicked,
            Modifier
                .zIndex(viewModel.timeEntryIds.size.toFloat())
                .padding(bottom = SpacingTokens.space8 * closedEntries.size)
        )
    }
}

/**
 * Wraps one time entry row in the swipe container and binds the entry's id into every callback, so
 * the container only deals in directions and plain actions.
 */
@Composable
fun SwipeableTimeEntryItem(
    item: FlatTimeEntryViewModel,
    isCompact: Boolean,
    cellSwipeActionsEnabled: () -> Boolean,
    onSwiped: (TimeEntryLocalId, SwipeDirection) -> Unit,
    onRevealedActionTapped: (TimeEntryLocalId, RevealedAction) -> Unit,
    onTapped: (TimeEntryLocalId, Boolean) -> Unit,
    onAddProjectClicked: (TimeEntryLocalId) -> Unit,
    onContinueTapped: (TimeEntryLocalId) -> Unit,
    revealedDirection: SwipeDirection,
) {
    val groupInfo = item.groupInfo
    val isOpenGroup = groupInfo is GroupInfo.OpenGroup
    // Entries of an open group get no top padding and a divider instead; a collapsed open-group
    // entry also loses its bottom padding, while NoGroup, ClosedGroup and expanded open-group
    // entries keep space8 on both sides.
    val topPadding = if (isOpenGroup) 0.dp else SpacingTokens.space8
    val bottomPadding =
        if (groupInfo is GroupInfo.OpenGroup && !groupInfo.isExpanded) 0.dp else SpacingTokens.space8
    // Each revealed action is bound to this entry's id here, so RevealedActions and its buttons
    // never see ids.
    val onContinueAction = { onRevealedActionTapped(item.id, RevealedAction.Continue) }
    val onDeleteAction = { onRevealedActionTapped(item.id, RevealedAction.Delete) }
    val onAddProjectAction = { onRevealedActionTapped(item.id, RevealedAction.AddProject) }
    val modifier = Modifier
        .padding(top = topPadding)
        .padding(bottom = bottomPadding)
        .testTag("TimeEntryLogItem")
    // If the item reports swipe disabled, the caller's check is replaced by a lambda that always
    // returns false; otherwise cellSwipeActionsEnabled is read each time the container calls the
    // lambda. isSwipeDisabled itself is checked once per composition of this item.
    val swipeEnabled: () -> Boolean = { cellSwipeActionsEnabled() }
        .takeUnless { item.isSwipeDisabled() }
        ?: { false }

    // Delete is enabled from the item's shouldShowSourceIndicator and add project from its
    // addProjectState; RevealedActions turns these flags into greyed-out or loading buttons.
    SwipeActionsContainer(
        onContinueAction = onContinueAction,
        onDeleteAction = onDeleteAction,
        onAddProjectAction = onAddProjectAction,
        modifier = modifier,
        swipeEnabled = swipeEnabled,
        revealedDirection = revealedDirection,
        onSwiped = { direction -> onSwiped(item.id, direction) },
        addProjectState = item.addProjectState,
        isDeleteEnabled = item.shouldShowSourceIndicator,
    ) {
        Column {
            if (groupInfo is GroupInfo.OpenGroup) {
                HorizontalDivider(color = ThemeColorsAccess.colors.neutral.disabled)
            }
            // The row gets a plain Modifier because padding and the test tag are already applied
            // on the container around it.
            TimeEntryRow(item, isCompact, onTapped, onContinueTapped, onAddProjectClicked, Modifier)
        }
    }
}

/**
 * Stacks a swipeable group header over the group's entries. Group swipes and revealed actions
 * report the whole timeEntryIds list. Each child row is drawn by the caller's content lambda, so
 * child swipes are handled per entry, separately from the group's.
 */
@Composable
fun TimeEntryGroupItem(
    viewModel: TimeEntryGroupViewModel,
    content: @Composable (FlatTimeEntryViewModel) -> Unit,
    isCompact: Boolean,
    modifier: Modifier = Modifier,
    onGroupSwiped: (List<TimeEntryLocalId>, SwipeDirection) -> Unit,
    onGroupTapped: (List<TimeEntryLocalId>) -> Unit,
    onAddProjectClicked: (List<TimeEntryLocalId>) -> Unit,
    onGroupContinueTapped: (List<TimeEntryLocalId>) -> Unit,
    onExpandTapped: (GroupId) -> Unit,
    onGroupRevealedActionTapped: (List<TimeEntryLocalId>, RevealedAction) -> Unit,
    swipeEnabled: () -> Boolean,
    revealedDirection: SwipeDirection,
) {
    val isExpanded = viewModel.isExpanded
    // When expanded, the header drops its bottom padding so the first child row, which brings its
    // own padding, follows directly below it.
    val bottomPadding = if (isExpanded) 0.dp else SpacingTokens.space8
    Column(modifier = modifier) {
        val onContinueAction = { onGroupRevealedActionTapped(viewModel.timeEntryIds, RevealedAction.Continue) }
        val onDeleteAction = { onGroupRevealedActionTapped(viewModel.timeEntryIds, RevealedAction.Delete) }
        val onAddProjectAction = { onGroupRevealedActionTapped(viewModel.timeEntryIds, RevealedAction.AddProject) }
        val itemModifier = Modifier
            .padding(top = SpacingTokens.space8)
            .padding(bottom = bottomPadding)
            .testTag("TimeEntryLogGroupItem")

        SwipeActionsContainer(
            onContinueAction = onContinueAction,
            onDeleteAction = onDeleteAction,
            onAddProjectAction = onAddProjectAction,
            modifier = itemModifier,
            swipeEnabled = swipeEnabled,
            revealedDirection = revealedDirection,
            onSwiped = { direction -> onGroupSwiped(viewModel.timeEntryIds, direction) },
            addProjectState = viewModel.addProjectState,
            isDeleteEnabled = viewModel.shouldShowSourceIndicator,
        ) {
            TimeEntryGroupContent(
                viewModel,
                isCompact,
                onGroupTapped,
                onAddProjectClicked,
                onGroupContinueTapped,
                onExpandTapped
            )
        }

        // Expanded
        for (entry in viewModel.timeEntries) {
            // Every entry gets its own toggle tied to the group's single isExpanded flag, so all
            // children appear or disappear together with the enter and exit animations.
            AnimatedToggle(isExpanded) {
                content(entry)
            }
        }
    }
}

/**
 * Puts the fixed space8 top and bottom padding and a test tag around a suggestion row; the accept
 * and decline callbacks are passed through unchanged.
 */
@Composable
fun OmissionSuggestionItem(
    suggestion: OmissionSuggestion,
    isCompact: Boolean,
    onAccepted: (OmissionSuggestionId) -> Unit,
    onDeclined: (OmissionSuggestionId) -> Unit,
) {
    LogOmissionSuggestion(
        suggestion,
        isCompact,
        onAccepted,
        onDeclined,
        Modifier
            .padding(top = SpacingTokens.space8)
            .padding(bottom = SpacingTokens.space8)
            .testTag("OmissionTimeEntrySuggestion")
    )
}

/**
 * One action shown behind a swiped row: an icon over a label, both taken from resource ids,
 * wrapped in LoadingOverlay driven by isLoading.
 */
@Composable
fun RevealedActionButton(
    iconRes: Int,
    textRes: Int,
    tint: Color?,
    onClick: () -> Unit,
    isLoading: Boolean,
    isEnabled: Boolean,
) {
    // A disabled button always uses the disabled color. An enabled one uses the given tint, and a
    // null tint falls back to the ambient content color when the Icon is drawn.
    val iconTint = if (!isEnabled) ThemeColorsAccess.colors.neutral.disabled else tint
    LoadingOverlay(isLoading) {
        // Taps are gated through onlyIf with the condition isEnabled and not isLoading before the
        // ripple-free click handler is chained on.
        Column(
            modifier = Modifier
                .height(SpacingTokens.actionHeight)
                .padding(horizontal = SpacingTokens.actionHorizontalPadding)
                .semantics(mergeDescendants = false) {
                    // The node is marked disabled for accessibility only when isEnabled is false;
                    // with mergeDescendants false, icon and label are not merged into this node.
                    if (!isEnabled) disabled()
                }
                .onlyIf { isEnabled && !isLoading }
                .andThen(Modifier.noRippleClickable(onClick = { onClick() })),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label string also serves as the icon's content description, so both read the
            // same text.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = stringResource(textRes),
                modifier = Modifier.size(14.dp),
                tint = iconTint ?: LocalContentColor.current
            )
            Spacer(Modifier.height(SpacingTokens.space8))
            // Unlike the icon, the label never takes the tint: it uses neutral text when enabled
            // and the disabled color otherwise.
            Text(
                text = stringResource(textRes),
                color = if (isEnabled) {
                    ThemeColorsAccess.colors.neutral.text
                } else {
                    ThemeColorsAccess.colors.neutral.disabled
                },
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Chooses the buttons behind a revealed side. Start gives one action wired to onContinueAction.
 * End gives the add-project action followed by the delete action, in on-screen order. None, or any
 * other direction, draws nothing.
 */
@Composable
fun RevealedActions(
    direction: SwipeDirection,
    onContinueAction: () -> Unit,
    onDeleteAction: () -> Unit,
    onAddProjectAction: () -> Unit,
    addProjectState: AddProjectState,
    isDeleteEnabled: Boolean,
) {
    // None returns before any layout, so no empty row is added behind an unswiped item.
    if (direction == SwipeDirection.None) return

    // Each ActionData holds the icon and label resource ids, a tint and the click handler passed
    // on to RevealedActionButton.
    val actions = when (direction) {
        SwipeDirection.Start -> listOf(
            ActionData(2131231094, 2132017342, ThemeColorsAccess.colors.brand.strong, onContinueAction)
        )

        SwipeDirection.End -> listOf(
            ActionData(2131231112, 2132017573, ThemeColorsAccess.colors.success.main, onAddProjectAction),
            ActionData(2131231057, 2132017422, ThemeColorsAccess.colors.danger.strong, onDeleteAction)
        )

        else -> return
    }

    // Start-side actions hug the leading edge and end-side actions the trailing edge of the
    // full-height row.
    RevealedActionsRow(
        horizontalArrangement = if (direction == SwipeDirection.Start) Arrangement.Start else Arrangement.End
    ) {
        for (action in actions) {
            // Buttons are told apart by comparing textRes with the same literals used to build the
            // list; if a label id changes in one place but not the other, that button falls into
            // the always-enabled, never-loading branch.
            val isAddProjectAction = action.textRes == 2132017573
            val isDeleteAction = action.textRes == 2132017422
            // Continue is always enabled. Add project is enabled only in the Addable state, so
            // InProgress and every other state grey it out. Delete follows isDeleteEnabled.
            val isEnabled = when {
                isAddProjectAction -> addProjectState == AddProjectState.Addable
                isDeleteAction -> isDeleteEnabled
                else -> true
            }
            // The loading overlay shows only on the add-project button while addProjectState is
            // InProgress; that button is then also disabled, because InProgress is not Addable.
            val isLoading = addProjectState == AddProjectState.InProgress && isAddProjectAction
            RevealedActionButton(
                iconRes = action.iconRes,
                textRes = action.textRes,
                tint = action.tintColor,
                onClick = action.onClick,
                isLoading = isLoading,
                isEnabled = isEnabled
            )
        }
    }
}

/**
 * A full-height row with a horizontal arrangement chosen by the caller, centered vertically by
 * default, used to lay out revealed action buttons.
 */
@Composable
fun RevealedActionsRow(
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        content()
    }
}

/**
 * Puts the fixed space8 top and bottom padding and a test tag around an invitation row; the accept
 * and decline callbacks are passed through unchanged.
 */
@Composable
fun TimeEntryInvitationItem(
    invitation: TimeEntryInvitationViewModel,
    isCompact: Boolean,
    onAccepted: (TimeEntryInvitationId) -> Unit,
    onDeclined: (TimeEntryInvitationId) -> Unit,
) {
    InvitationResponseContent(
        invitation,
        isCompact,
        onAccepted,
        onDeclined,
        Modifier
            .padding(top = SpacingTokens.space8)
            .padding(bottom = SpacingTokens.space8)
            .testTag("TimeEntryInvitation")
    )
}

/**
 * Maps one list item to its composable by type. The display style is reduced to a compact flag,
 * each callback is forwarded to the branch that uses it, and the swipe state lists are turned into
 * one revealed direction per entry or group.
 */
@Composable
fun LogItem(
    item: ListItemViewModel,
    style: TimeEntryItemDisplayStyle,
    onTappedListener: (TimeEntryLocalId, Boolean) -> Unit,
    onAddProjectClicked: (List<TimeEntryLocalId>) -> Unit,
    onContinueTappedListener: (TimeEntryLocalId) -> Unit,
    onGroupTappedListener: (List<TimeEntryLocalId>) -> Unit,
    onGroupContinueTappedListener: (List<TimeEntryLocalId>) -> Unit,
    onExpandTappedListener: (GroupId) -> Unit,
    cellSwipeActionsEnabled: () -> Boolean,
    onGroupRevealedActionTapped: (List<TimeEntryLocalId>, RevealedAction) -> Unit,
    onTimeEntryRevealedActionTapped: (TimeEntryLocalId, RevealedAction) -> Unit,
    onGroupSwiped: (List<TimeEntryLocalId>, SwipeDirection) -> Unit,
    onTimeEntrySwiped: (TimeEntryLocalId, SwipeDirection) -> Unit,
    onOmissionSuggestionAcceptedListener: (OmissionSuggestionId) -> Unit,
    onOmissionSuggestionDeclinedListener: (OmissionSuggestionId) -> Unit,
    onTimeEntryInvitationAcceptedListener: (TimeEntryInvitationId) -> Unit,
    onTimeEntryInvitationDeclinedListener: (TimeEntryInvitationId) -> Unit,
    swipedRight: List<TimeEntryLocalId>?,
    swipedLeft: Set<List<TimeEntryLocalId>>,
) {
    // Only the Compact style counts as compact; any other style renders the regular layout.
    val isCompact = style == TimeEntryItemDisplayStyle.Compact
    when (item) {
        is DayHeaderViewModel -> {
            // Day headers whose title starts with the dh-placeholder- prefix are passed on with
            // the placeholder flag set; the title itself is passed unchanged.
            val isPlaceholder = item.title.startsWith("dh-placeholder-")
            LogDayHeaderItem(item.title, item.totalDuration, isPlaceholder)
        }

        is FlatTimeEntryViewModel -> {
            LogTimeEntryItem(
                item = item,
                isCompact = isCompact,
                cellSwipeActionsEnabled = cellSwipeActionsEnabled,
                onSwiped = onTimeEntrySwiped,
                onRevealedActionTapped = onTimeEntryRevealedActionTapped,
                onTapped = onTappedListener,
                onAddProjectClicked = onAddProjectClicked,
                onContinueTapped = onContinueTappedListener,
                swipedRight = swipedRight,
                swipedLeft = swipedLeft
            )
        }

        is TimeEntryGroupViewModel -> {
            // A group counts as revealed only when a stored list equals its whole timeEntryIds
            // list, in the same order. The start side is checked first, so a group held in both
            // swipedRight and swipedLeft shows Start. Example: swipedRight = [1, 2] matches a
            // group with ids [1, 2], but not [2, 1] or [1, 2, 3].
            val revealedDirection = when {
                swipedRight == item.timeEntryIds -> SwipeDirection.Start
                swipedLeft.contains(item.timeEntryIds) -> SwipeDirection.End
                else -> SwipeDirection.None
            }

            // Child entries go through LogTimeEntryItem, so each one is matched against
            // swipedRight and swipedLeft by its own single id, apart from the group's reveal
            // state. The group's swipe enablement reads cellSwipeActionsEnabled directly, with no
            // per-item isSwipeDisabled check.
            TimeEntryGroupItem(
                viewModel = item,
                content = { entry ->
                    LogTimeEntryItem(
                        item = entry,
                        isCompact = isCompact,
                        cellSwipeActionsEnabled = cellSwipeActionsEnabled,
                        onSwiped = onTimeEntrySwiped,
                        onRevealedActionTapped = onTimeEntryRevealedActionTapped,
                        onTapped = onTappedListener,
                        onAddProjectClicked = onAddProjectClicked,
                        onContinueTapped = onContinueTappedListener,
                        swipedRight = swipedRight,
                        swipedLeft = swipedLeft
                    )
                },
                isCompact = isCompact,
                onGroupSwiped = onGroupSwiped,
                onGroupTapped = onGroupTappedListener,
                onAddProjectClicked = onAddProjectClicked,
                onGroupContinueTapped = onGroupContinueTappedListener,
                onExpandTapped = onExpandTappedListener,
                onGroupRevealedActionTapped = onGroupRevealedActionTapped,
                swipeEnabled = cellSwipeActionsEnabled,
                revealedDirection = revealedDirection
            )
        }

        is OmissionSuggestion -> {
            OmissionSuggestionItem(
                suggestion = item,
                isCompact = isCompact,
                onAccepted = onOmissionSuggestionAcceptedListener,
                onDeclined = onOmissionSuggestionDeclinedListener
            )
        }

        is TimeEntryInvitationViewModel -> {
            TimeEntryInvitationItem(
                invitation = item,
                isCompact = isCompact,
                onAccepted = onTimeEntryInvitationAcceptedListener,
                onDeclined = onTimeEntryInvitationDeclinedListener
            )
        }
    }
}

/**
 * Adapts one entry to SwipeableTimeEntryItem. Add-project clicks are wrapped into one-element id
 * lists to fit the list-based callback, and the revealed side is found by comparing
 * listOf(item.id) with the stored lists.
 */
@Composable
fun LogTimeEntryItem(
    item: FlatTimeEntryViewModel,
    isCompact: Boolean,
    cellSwipeActionsEnabled: () -> Boolean,
    onSwiped: (TimeEntryLocalId, SwipeDirection) -> Unit,
    onRevealedActionTapped: (TimeEntryLocalId, RevealedAction) -> Unit,
    onTapped: (TimeEntryLocalId, Boolean) -> Unit,
    onAddProjectClicked: (List<TimeEntryLocalId>) -> Unit,
    onContinueTapped: (TimeEntryLocalId) -> Unit,
    swipedRight: List<TimeEntryLocalId>?,
    swipedLeft: Set<List<TimeEntryLocalId>>,
) {
    SwipeableTimeEntryItem(
        item,
        isCompact,
        cellSwipeActionsEnabled,
        onSwiped,
        onRevealedActionTapped,
        onTapped,
        { id -> onAddProjectClicked(listOf(id)) },
        onContinueTapped,
        when {
            // For id 7: swipedRight = [7] gives Start, and swipedLeft = {[7], [3, 4]} gives End. A
            // group list such as [7, 8] matches neither. Start wins when both sides hold [7].
            swipedRight == listOf(item.id) -> SwipeDirection.Start
            swipedLeft.contains(listOf(item.id)) -> SwipeDirection.End
            else -> SwipeDirection.None
        }
    )
}

/**
 * Sets up SwipeToRevealContainer with fixed reveal widths: 100dp on the start side, which holds
 * one action, and 160dp on the end side, which holds two. RevealedActions is drawn for whichever
 * direction the container passes in. Direction changes go out only through onSwiped; the side
 * passed in as revealedDirection comes only from the caller.
 */
@Composable
fun SwipeActionsContainer(
    onContinueAction: () -> Unit,
    onDeleteAction: () -> Unit,
    onAddProjectAction: () -> Unit,
    modifier: Modifier,
    swipeEnabled: () -> Boolean,
    revealedDirection: SwipeDirection,
    onSwiped: (SwipeDirection) -> Unit,
    addProjectState: AddProjectState,
    isDeleteEnabled: Boolean,
    content: @Composable () -> Unit,
) {
    SwipeToRevealContainer(
        modifier = modifier,
        isSwipeEnabled = swipeEnabled,
        startRevealWidth = 100.dp,
        endRevealWidth = 160.dp,
        revealedDirection = revealedDirection,
        onRevealedDirectionChanged = { direction -> onSwiped(direction) },
        revealedContent = { direction ->
            RevealedActions(
                direction,
                onContinueAction,
                onDeleteAction,
                onAddProjectAction,
                addProjectState,
                isDeleteEnabled
            )
        },
        content = { content() }
    )
}

/**
 * Builds a fixed group of ten NoGroup entries with ids 1 to 10 that share one sample project; only
 * the group id and the expanded flag vary between calls.
 */
fun sampleGroup(id: Long, isExpanded: Boolean) = TimeEntryGroupViewModel(
    GroupId(id),
    timeEntryIds = (1..10).map { TimeEntryLocalId(it.toLong()) },
    timeEntries = (1..10).map { sampleEntry(it.toLong(), GroupInfo.NoGroup) },
    isRunning = false,
    isExpanded = isExpanded,
    firstDescription = "Hello",
    totalDuration = "3:00",
    project = ProjectViewModel(ProjectId(1), "Project with client", "#40cc27", "Client Name"),
    task = "task",
    isBillable = true,
    tags = listOf(),
    addProjectState = AddProjectState.Addable,
    syncStatus = SyncStatus.SyncNeeded,
    shouldShowSourceIndicator = true
)

/**
 * Builds one sample entry with fixed text, project and tags; its start time is read from the clock
 * at each call, so repeated calls give different times.
 */
fun sampleEntry(id: Long, groupInfo: GroupInfo) = FlatTimeEntryViewModel(
    TimeEntryLocalId(id),
    "Getting started with the Acme Timer blah blah",
    OffsetDateTime.now(),
    "3:00",
    ProjectViewModel(ProjectId(1), "Project with client", "#40cc27", "Client Name"),
    "task",
    true,
    listOf("tag"),
    AddProjectState.Addable,
    SyncStatus.SyncNeeded,
    groupInfo,
    false,
    0,
    false
)

/**
 * Every callback defaults to a no-op and swiping defaults to disabled, so a caller can pass only
 * the items and the style to get a log that ignores taps and swipes.
 */
fun LazyListScope.timeEntryLogItems(
    timeEntries: List<ListItemViewModel>,
    timeEntryItemDisplayStyle: TimeEntryItemDisplayStyle,
    cellSwipeActionsEnabled: () -> Boolean = { false },
    shouldShowWhatsIncluded: Boolean = false,
    onTappedListener: (TimeEntryLocalId, Boolean) -> Unit = { _, _ -> },
    onAddProjectClicked: (List<TimeEntryLocalId>) -> Unit = { },
    onContinueTappedListener: (TimeEntryLocalId) -> Unit = { },
    onGroupTappedListener: (List<TimeEntryLocalId>) -> Unit = { },
    onGroupContinueTappedListener: (List<TimeEntryLocalId>) -> Unit = { },
    onExpandTappedListener: (GroupId) -> Unit = { },
    onGroupRevealedActionTapped: (List<TimeEntryLocalId>, RevealedAction) -> Unit = { _, _ -> },
    onTimeEntryRevealedActionTapped: (TimeEntryLocalId, RevealedAction) -> Unit = { _, _ -> },
    onWhatsIncludedTapped: () -> Unit = { },
    onOmissionSuggestionAcceptedListener: (OmissionSuggestionId) -> Unit = { },
    onOmissionSuggestionDeclinedListener: (OmissionSuggestionId) -> Unit = { },
    onTimeEntryInvitationAcceptedListener: (TimeEntryInvitationId) -> Unit = { },
    onTimeEntryInvitationDeclinedListener: (TimeEntryInvitationId) -> Unit = { },
    onGroupSwiped: (List<TimeEntryLocalId>, SwipeDirection) -> Unit = { _, _ -> },
    onTimeEntrySwiped: (TimeEntryLocalId, SwipeDirection) -> Unit = { _, _ -> },
    swipedRight: List<TimeEntryLocalId>? = null,
    swipedLeft: Set<List<TimeEntryLocalId>> = emptySet(),
) {
    // The header is always the first item under a fixed key, even when timeEntries is empty.
    item(key = "YourActivityId") {
        YourActivityHeader()
    }

    // The banner is only offered when the log holds a day header and a single time entry
    val showWhatsIncluded = shouldShowWhatsIncluded &&
        timeEntries.size == 2 &&
        timeEntries[1] is FlatTimeEntryViewModel

    // Keys are list positions, so anything kept per key follows the position rather than the entry
    // at that position.
    itemsIndexed(timeEntries, key = { index, _ -> index }) { _, item ->
        LogItem(
            item = item,
            style = timeEntryItemDisplayStyle,
            onTappedListener = onTappedListener,
            onAddProjectClicked = onAddProjectClicked,
            onContinueTappedListener = onContinueTappedListener,
            onGroupTappedListener = onGroupTappedListener,
            onGroupContinueTappedListener = onGroupContinueTappedListener,
            onExpandTappedListener = onExpandTappedListener,
            cellSwipeActionsEnabled = cellSwipeActionsEnabled,
            onGroupRevealedActionTapped = onGroupRevealedActionTapped,
            onTimeEntryRevealedActionTapped = onTimeEntryRevealedActionTapped,
            onGroupSwiped = onGroupSwiped,
            onTimeEntrySwiped = onTimeEntrySwiped,
            onOmissionSuggestionAcceptedListener = onOmissionSuggestionAcceptedListener,
            onOmissionSuggestionDeclinedListener = onOmissionSuggestionDeclinedListener,
            onTimeEntryInvitationAcceptedListener = onTimeEntryInvitationAcceptedListener,
            onTimeEntryInvitationDeclinedListener = onTimeEntryInvitationDeclinedListener,
            swipedRight = swipedRight,
            swipedLeft = swipedLeft
        )
    }

    // The banner goes after every log item and has no key. For [day header, single entry] it shows
    // when requested; [day header, group], or any list with other than two items, never shows it.
    if (showWhatsIncluded) {
        item {
            WhatsIncludedBanner(onWhatsIncludedTapped)
        }
    }
}

/**
 * Covers each group layout in one list: a plain entry, collapsed groups followed by runs of
 * ClosedGroup entries of two and six, an expanded group, and open-group entries both collapsed and
 * expanded.
 */
val previewItems: List<ListItemViewModel> = listOf(
    DayHeaderViewModel("Today", "3:00:00"),

    sampleEntry(0, GroupInfo.NoGroup),
    sampleGroup(0, isExpanded = false),

    sampleEntry(1, GroupInfo.ClosedGroup(0, 2)),
    sampleEntry(2, GroupInfo.ClosedGroup(1, 2)),

    sampleGroup(1, isExpanded = false),

    sampleEntry(3, GroupInfo.ClosedGroup(0, 6)),
    sampleEntry(4, GroupInfo.ClosedGroup(1, 6)),
    sampleEntry(5, GroupInfo.ClosedGroup(2, 6)),
    sampleEntry(6, GroupInfo.ClosedGroup(3, 6)),
    sampleEntry(7, GroupInfo.ClosedGroup(4, 6)),
    sampleEntry(8, GroupInfo.ClosedGroup(5, 6)),

    sampleGroup(2, isExpanded = true),

    sampleEntry(9, GroupInfo.OpenGroup(isExpanded = false)),
    sampleEntry(10, GroupInfo.OpenGroup(isExpanded = true))
)

/**
 * Holds exactly a day header and one flat entry, the shape timeEntryLogItems requires before it
 * shows the banner.
 */
val previewPlaceholderItems: List<ListItemViewModel> = listOf(
    DayHeaderViewModel("Today", "3:00:00"),
    sampleEntry(0, GroupInfo.NoGroup)
)

/**
 * Mixes omission suggestions with one entry: one suggestion has a project, task and tags, and the
 * other has none of these and is marked projectless.
 */
val previewProjectlessItems: List<ListItemViewModel> = listOf(
    DayHeaderViewModel("Today", "3:00:00"),
    OmissionSuggestion(
        omissionSuggestionId = OmissionSuggestionId(1),
        description = "Team Meeting",
        startTime = OffsetDateTime.now(),
        duration = "3:00",
        project = ProjectViewModel(ProjectId(1), "Communication", "#40cc27", "Acme"),
        task = "task",
        isBillable = true,
        tags = listOf("tag"),
        isProjectlessSuggestion = false
    ),
    sampleEntry(0, GroupInfo.NoGroup),
    OmissionSuggestion(
        omissionSuggestionId = OmissionSuggestionId(2),
        description = "Something without project, task, tags and not billable",
        startTime = OffsetDateTime.now(),
        duration = "3:00",
        project = null,
        task = null,
        isBillable = false,
        tags = listOf(),
        isProjectlessSuggestion = true
    )
)

/**
 * Mixes invitations with one entry: the first invitation has a project and ten generated tags,
 * tag1 to tag10; the second has no project, task or tags and a long name string.
 */
val previewClientItems: List<ListItemViewModel> = listOf(
    DayHeaderViewModel("Today", "3:00:00"),
    TimeEntryInvitationViewModel(
        TimeEntryInvitationId(1),
        "Team Meeting",
        OffsetDateTime.now(),
        "3:00",
        ProjectViewModel(ProjectId(1), "Communication", "#40cc27", "Acme"),
        "task",
        true,
        (1..10).map { "tag$it" },
        2,
        "Bob"
    ),
    sampleEntry(0, GroupInfo.NoGroup),
    TimeEntryInvitationViewModel(
        TimeEntryInvitationId(2),
        "Something without project, task, tags and not billable",
        OffsetDateTime.now(),
        "3:00",
        null,
        null,
        false,
        listOf(),
        1,
        "Alice Verylonglastname NameIsLong LastLongName"
    )
)
