/*
 * Renders the time-entry log inside a lazy list. timerTimeEntries turns each ListItemViewModel
 * into one or more list items, and LogTimeEntry and LogRow draw each card. SwipeableRow wraps the
 * rows that may be swiped. All user actions leave through the callbacks, and nothing here changes
 * the rows. Items are added without keys, so each item is identified by its position.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.projectview.ProjectViewModel
import app.selection.SwipeDirection
import app.timeentry2.TimeEntry
import com.weltera.common.extensions.toLabelColor
import com.weltera.common.feature.compose.common.TimeEntryLogSectionTitle
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.compose.OnboardingHintTooltipPopup
import com.weltera.timer.R
import timelog.DayHeaderViewModel
import timelog.FlatTimeEntryViewModel
import timelog.GroupId
import timelog.ListItemViewModel
import timelog.OmissionSuggestion
import timelog.TimeEntryGroupViewModel
import timelog.TimeEntryInvitationViewModel

/**
 * The log's rows, in the order the selector gives them: day headers, single entries, groups (with
 * their entries below them while expanded), invitations and omission suggestions. A swipe is
 * reported, not acted on: the row springs back and the store decides what the swipe does.
 */
fun LazyListScope.timerTimeEntries(
    timeEntries: List<ListItemViewModel>,
    areSwipeActionsEnabled: Boolean,
    isUserOnTrial: Boolean,
    onTimeEntryTapped: (TimeEntry.LocalId, Boolean) -> Unit,
    onTimeEntryContinueButtonTapped: (TimeEntry.LocalId) -> Unit,
    onGroupedTimeEntryTapped: (List<TimeEntry.LocalId>) -> Unit,
    onGroupedTimeEntryContinueButtonTapped: (List<TimeEntry.LocalId>) -> Unit,
    onGroupedTimeEntryExpansionToggled: (GroupId) -> Unit,
    onGroupedTimeEntrySwiped: (List<TimeEntry.LocalId>, SwipeDirection) -> Unit,
    onTimeEntrySwiped: (TimeEntry.LocalId, SwipeDirection) -> Unit,
    youHaveMadeYourFirstTimeEntryTooltipIsVisible: Boolean,
    onOnboardingHintAction: (OnboardingAction) -> Unit,
    onWhatIsIncludedButtonTapped: () -> Unit
) {
    // The section title is always the first item, even when timeEntries is empty.
    item {
        TimeEntryLogSectionTitle(
            stringResource(R.string.log_time_entries_title),
            Modifier
                .padding(horizontal = grid_2)
                .padding(top = grid_3, bottom = grid_1)
        )
    }
    // The first single entry carries the first-time-entry tooltip while that hint is visible.
    val firstEntry = timeEntries.firstOrNull { it is FlatTimeEntryViewModel }
    // An expanded group adds one item for its header plus one item per entry, so the item count
    // can exceed timeEntries.size.
    timeEntries.forEach { row ->
        when (row) {
            is DayHeaderViewModel -> item {
                // Day headers have no tap handler, swipe or continue button. Bold type sets them
                // apart from entries.
                LogRow(title = row.dayTitle, duration = row.totalDuration, bold = true)
            }
            is FlatTimeEntryViewModel -> item {
                // The Box lets the tooltip popup be placed against this entry's card.
                Box {
                    LogTimeEntry(
                        entry = row,
                        isPartOfGroup = false,
                        swipeEnabled = areSwipeActionsEnabled,
                        onTapped = onTimeEntryTapped,
                        onContinueTapped = onTimeEntryContinueButtonTapped,
                        onSwiped = onTimeEntrySwiped
                    )
                    // Only a top-level single entry can match firstEntry. Entries inside an
                    // expanded group are drawn by the loop below, which never adds the tooltip.
                    if (row == firstEntry && youHaveMadeYourFirstTimeEntryTooltipIsVisible) {
                        OnboardingHintTooltipPopup(
                            popupAlignment = Alignment.BottomCenter,
                            onboardingHint = OnboardingHint.Tooltip.YouHaveMadeYourFirstTimeEntry,
                            arrowAlignment = Alignment.TopCenter,
                            onboardingDispatcher = onOnboardingHintAction
                        )
                    }
                }
            }
            is TimeEntryGroupViewModel -> {
                // The group header swipes as one unit and reports every id in the group along with
                // the direction.
                item {
                    SwipeableRow(
                        enabled = areSwipeActionsEnabled,
                        onSwiped = { direction -> onGroupedTimeEntrySwiped(row.timeEntryIds, direction) }
                    ) {
                        // The title is the count, two spaces, then the description. For example, a
                        // group of 3 entries described "Design" shows "3  Design". Tapping the
                        // title toggles expansion, tapping elsewhere on the row reports all ids,
                        // and continue passes all ids.
                        LogRow(
                            title = "${row.timeEntryIds.size}  ${row.description.ifEmpty { stringResource(R.string.no_description) }}",
                            duration = row.duration,
                            project = row.project,
                            modifier = Modifier.clickable { onGroupedTimeEntryTapped(row.timeEntryIds) },
                            onTitleTapped = { onGroupedTimeEntryExpansionToggled(row.groupId) },
                            onContinueTapped = { onGroupedTimeEntryContinueButtonTapped(row.timeEntryIds) }
                        )
                    }
                }
                // Children follow their header only while the group is expanded. Each is marked
                // isPartOfGroup, so it is indented and its tap reports true.
                if (row.isExpanded) {
                    row.flatTimeEntryViewModels.forEach { entry ->
                        item {
                            LogTimeEntry(
                                entry = entry,
                                isPartOfGroup = true,
                                swipeEnabled = areSwipeActionsEnabled,
                                onTapped = onTimeEntryTapped,
                                onContinueTapped = onTimeEntryContinueButtonTapped,
                                onSwiped = onTimeEntrySwiped
                            )
                        }
                    }
                }
            }
            is TimeEntryInvitationViewModel -> item {
                // Invitations cannot be tapped, swiped or continued. The inviter appears as a
                // subtitle, and the description is shown as given, even when empty.
                LogRow(title = row.description, duration = row.duration, project = row.project, subtitle = row.invitedBy)
            }
            is OmissionSuggestion -> item {
                // Omission suggestions show no subtitle, cannot be swiped and have no continue
                // button.
                LogRow(title = row.description.ifEmpty { stringResource(R.string.no_description) }, duration = row.duration, project = row.project)
            }
        }
    }
    // A trial user's first entry is followed by the trial onboarding with its "what's included" button.
    if (isUserOnTrial && timeEntries.count { it is FlatTimeEntryViewModel } == 1) {
        // This item comes last and appears only when exactly one single entry exists at the top
        // level. Entries inside groups are not counted, so with zero or two such entries it is
        // absent.
        item {
            FirstTimeEntryTrialOnboarding(onWhatIsIncludedButtonTapped)
        }
    }
}

/**
 * Draws one entry as a card that may be swiped. A tap reports the entry id together with whether
 * it sits in a group, and grouped entries are indented by grid_2.
 */
@Composable
private fun LogTimeEntry(
    entry: FlatTimeEntryViewModel,
    isPartOfGroup: Boolean,
    swipeEnabled: Boolean,
    onTapped: (TimeEntry.LocalId, Boolean) -> Unit,
    onContinueTapped: (TimeEntry.LocalId) -> Unit,
    onSwiped: (TimeEntry.LocalId, SwipeDirection) -> Unit
) {
    // The swipe is reported with this entry's id, whether the entry is top-level or inside a
    // group.
    SwipeableRow(enabled = swipeEnabled, onSwiped = { direction -> onSwiped(entry.id, direction) }) {
        LogRow(
            title = entry.description.ifEmpty { stringResource(R.string.no_description) },
            duration = entry.duration,
            project = entry.project,
            modifier = Modifier
                .clickable { onTapped(entry.id, isPartOfGroup) }
                .padding(start = if (isPartOfGroup) grid_2 else 0.dp),
            onContinueTapped = { onContinueTapped(entry.id) }
        )
    }
}

/**
 * Reports a swipe to the end as Right and to the start as Left, and never stays dismissed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SwipeableRow(enabled: Boolean, onSwiped: (SwipeDirection) -> Unit, content: @Composable () -> Unit) {
    // With swipes off, the content is drawn directly and no dismiss state is remembered.
    if (!enabled) {
        content()
        return
    }
    // confirmStateChange always returns false, so the dismissal is refused and the row goes back
    // to Default. The callback only reports the direction: a swipe toward the end becomes Right,
    // and a swipe toward the start becomes Left.
    val dismissState = rememberDismissState(confirmStateChange = { value ->
        when (value) {
            DismissValue.DismissedToEnd -> onSwiped(SwipeDirection.Right)
            DismissValue.DismissedToStart -> onSwiped(SwipeDirection.Left)
            DismissValue.Default -> Unit
        }
        false
    })
    // The background is empty, so nothing is drawn behind the row while it is dragged.
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart),
        background = {},
        dismissContent = { content() }
    )
}

/**
 * The modifier goes on the inner Row, not on the Card. Click handlers and indentation therefore
 * act inside the card, while the card keeps its own fixed width and spacing.
 */
@Composable
private fun LogRow(
    title: String,
    duration: String,
    modifier: Modifier = Modifier,
    project: ProjectViewModel? = null,
    subtitle: String? = null,
    bold: Boolean = false,
    onTitleTapped: (() -> Unit)? = null,
    onContinueTapped: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Each card gets half of grid_1 above and below it, so two neighbouring cards are a full
    // grid_1 apart.
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = grid_1 / 2), backgroundColor = TogglTheme.colors.surfaces.surfacePrimary) {
        Row(modifier = modifier.padding(horizontal = grid_2, vertical = grid_1), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the text column whatever width remains after the duration and the
            // button. A long title is then cut with an ellipsis instead of pushing the duration
            // out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = TogglTheme.colors.ui._100,
                    fontSize = 16.sp,
                    fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = if (onTitleTapped != null) Modifier.clickable(onClick = onTitleTapped) else Modifier
                )
                // Only non-null parts are joined. For example, project "Site" with client "Shop"
                // gives "Site • Shop", and a null client gives "Site". Without a project this line
                // is skipped.
                val projectText = project?.let { listOfNotNull(it.name, it.clientName).joinToString(" • ") }
                if (projectText != null) {
                    // The project's colour is turned into a label colour with the current context
                    // before it is used as text colour.
                    Text(text = projectText, color = Color(project.color.toLabelColor(context)), fontSize = 14.sp, maxLines = 1)
                }
                if (subtitle != null) {
                    Text(text = subtitle, color = TogglTheme.colors.ui._100, fontSize = 14.sp, maxLines = 1)
                }
            }
            Text(text = duration, color = TogglTheme.colors.ui._100, fontSize = 16.sp)
            // The continue button appears only when a handler is passed. Day headers, invitations
            // and suggestions get none.
            if (onContinueTapped != null) {
                IconButton(onClick = onContinueTapped) {
                    Icon(Icons.Filled.PlayArrow, contentDescription = stringResource(R.string.continue_timer_button))
                }
            }
        }
    }
}
