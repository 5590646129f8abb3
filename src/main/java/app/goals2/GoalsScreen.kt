/*
 * Renders the goals section of a lazy list, along with sample goal data. goalsSection emits a
 * header row, an add placeholder when the list is empty, and one swipeable card per goal. Each
 * card wraps a GoalItem, which places the progress ring (GoalProgress) on the leading side and the
 * status column (GoalStatus) on the trailing side. Both pick their colours through the
 * GoalProgress.status extension. Every goal visual is passed through obscured(goal.isHidden), so
 * one flag masks the ring, icon, texts and status together.
 */
package app.goals2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.goals.GoalViewModel as Goal
import app.progress.GoalProgress
import app.timeentry2.Goal as GoalModel
import app.timeentry2.SyncStatus
import app.ui.autocomplete.showSyncStatus
import app.ui.autocomplete.defaultChipColors
import app.ui.buttons.HideGoalsButton
import app.ui.components.Chip
import app.ui.components.SectionTitle
import app.ui.components.projectItem
import app.ui.icons.AddIcon
import app.ui.icons.CompletedIcon
import app.ui.icons.FailedIcon
import app.ui.modifiers.obscured
import app.ui.theme.SpacingTokens
import app.ui.theme.themeColors
import java.time.LocalDate
import java.util.Locale

/**
 * Sixteen goals with ids 0 to 15 that cover all five GoalProgress kinds and the SyncNeeded,
 * Syncing and InSync states, with tracked values that include null and 0.0.
 */
val defaultGoals = listOf(
    createGoal(0L, 10.0, GoalModel.Icon.Book, GoalProgress.Reached, SyncStatus.SyncNeeded),
    createGoal(1L, null, GoalModel.Icon.Chart, GoalProgress.KeepGoing, SyncStatus.SyncNeeded),
    createGoal(2L, 3.0, GoalModel.Icon.Code, GoalProgress.OnAStreak(3), SyncStatus.SyncNeeded),
    createGoal(3L, 6.25, GoalModel.Icon.Dollar, GoalProgress.OnTrack, SyncStatus.SyncNeeded),
    createGoal(4L, 4.25, GoalModel.Icon.Envelope, GoalProgress.Failed, SyncStatus.SyncNeeded),
    createGoal(5L, 9.0, GoalModel.Icon.Flag, GoalProgress.OnAStreak(1), SyncStatus.Syncing),
    createGoal(6L, 0.0, GoalModel.Icon.Game, GoalProgress.OnTrack, SyncStatus.InSync),
    createGoal(7L, 0.0, GoalModel.Icon.Handshake, GoalProgress.KeepGoing, SyncStatus.Syncing),
    createGoal(8L, 0.0, GoalModel.Icon.Mind, GoalProgress.OnAStreak(2), SyncStatus.Syncing),
    createGoal(9L, 0.0, GoalModel.Icon.Pencil, GoalProgress.OnTrack, SyncStatus.Syncing),
    createGoal(10L, 0.0, GoalModel.Icon.Radar, GoalProgress.Failed, SyncStatus.Syncing),
    createGoal(11L, 0.0, GoalModel.Icon.Spa, GoalProgress.Reached, SyncStatus.Syncing),
    createGoal(12L, 0.0, GoalModel.Icon.Stopwatch, GoalProgress.OnAStreak(3), SyncStatus.Syncing),
    createGoal(13L, 0.0, GoalModel.Icon.Users, GoalProgress.OnTrack, SyncStatus.Syncing),
    createGoal(14L, 0.0, GoalModel.Icon.Yoga, GoalProgress.KeepGoing, SyncStatus.Syncing),
    createGoal(15L, 0.0, GoalModel.Icon.Spanner, GoalProgress.OnAStreak(4), SyncStatus.InSync),
)

/**
 * Builds a Goal whose date is today's date from LocalDate.now() at call time, so the sample dates
 * shift from day to day; the title joins icon, status, sync state and tracked value, for example
 * "Book Reached SyncNeeded tracked: 10.0".
 */
fun createGoal(
    id: Long,
    tracked: Double?,
    icon: GoalModel.Icon,
    status: GoalProgress,
    syncStatus: SyncStatus
): Goal = Goal(
    GoalModel.LocalId(id),
    tracked,
    LocalDate.now(),
    10,
    "$icon $status $syncStatus tracked: $tracked",
    icon,
    status,
    false,
    true,
    syncStatus
)

/**
 * Wraps goal content in a swipe-to-reveal container whose revealed action is an Edit button,
 * enabled only when dragEnabled is true.
 */
@Composable
fun GoalCard(onEdit: () -> Unit, dragEnabled: Boolean, content: @Composable () -> Unit) {
    // The onSwipe lambda is remembered, so the same empty instance is passed on every
    // recomposition; swiping only reveals the action and runs no code.
    SwipeToRevealContent(
        onSwipe = remember { {} },
        actions = {
            TextButton(onClick = onEdit, enabled = dragEnabled) {
                Text("Edit")
            }
        },
        content = { content() }
    )
}

/**
 * Draws a 32dp circular progress ring with the goal's icon centred on top of it.
 */
@Composable
fun GoalProgress(goal: Goal) {
    val status = goal.status
    val color = status.status()
    // The background track uses a lighter tint of the same palette that status() uses for the
    // sweep, so ongoing, reached and failed goals each get a matching pair.
    val trackColor = when (status) {
        is GoalProgress.KeepGoing, is GoalProgress.OnAStreak, is GoalProgress.OnTrack -> themeColors().primary.light
        is GoalProgress.Reached -> themeColors().success.lighter
        is GoalProgress.Failed -> themeColors().error.lighter
    }
    // A goal without a target counts as fully done
    val progress = if (goal.target == 0) 1.0 else (goal.tracked ?: 0.0) / goal.target
    // Tracked 6.25 against a target of 10 gives progress 0.625, and null tracked is read as 0.0,
    // which gives no sweep at all.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 12.dp)
            .obscured(goal.isHidden),
        contentAlignment = Alignment.Center
    ) {
        Canvas(Modifier.size(32.dp)) {
            val stroke = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round)
            // The full 360-degree track is drawn first so that the progress arc paints over it.
            drawArc(trackColor, 0f, 360f, false, style = stroke)
            // Starting at -90 degrees puts the arc's origin at the top of the circle; progress
            // 0.625 sweeps 225 degrees clockwise.
            drawArc(color, -90f, (360 * progress).toFloat(), false, style = stroke)
        }
        // The icon gets null as its content description and is tinted with the same status colour
        // as the arc.
        Icon(
            painterResource(GoalIconMapper.getIconRes(goal.icon)),
            null,
            Modifier
                .obscured(goal.isHidden)
                .size(26.dp),
            status.status()
        )
    }
}

/**
 * Shows one goal row: its title, a "tracked / target" line that prints null tracked as 0.0, the
 * progress ring on the leading side and the status column on the trailing side.
 */
@Composable
fun GoalItem(goal: Goal, onClick: () -> Unit) {
    val hidden = goal.isHidden
    // The test tag holds the goal's numeric id converted to Int, for example "GoalItem: 3".
    projectItem(
        Modifier.testTag("GoalItem: ${goal.id.value.toInt()}"),
        onClick,
        { Text(goal.title, Modifier.obscured(hidden)) },
        { Text("${goal.tracked ?: 0.0} / ${goal.target}", Modifier.obscured(hidden)) },
        leading = { GoalProgress(goal) },
        trailing = { GoalStatus(goal) },
    )
}

/**
 * Stacks a status marker above a row that holds the sync indicator and an upper-case status label,
 * with everything aligned to the end.
 */
@Composable
fun GoalStatus(goal: Goal) {
    Column(
        modifier = Modifier
            .padding(end = 16.dp)
            .testTag("GoalStatusView"),
        horizontalAlignment = Alignment.End
    ) {
        // The same status value drives both the marker above and the label below, so the two
        // always agree.
        val status = goal.status
        // This when covers every GoalProgress case. OnTrack and KeepGoing show empty text with the
        // same styling as the streak count.
        when (status) {
            is GoalProgress.OnTrack, is GoalProgress.KeepGoing -> Text(
                "",
                Modifier.obscured(goal.isHidden),
                color = themeColors().neutral.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )

            is GoalProgress.OnAStreak -> Text(
                "${status.days}\ud83d\udd25",
                Modifier.obscured(goal.isHidden),
                color = themeColors().neutral.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )

            is GoalProgress.Reached -> Icon(
                CompletedIcon,
                stringResource(2132017450),
                Modifier
                    .size(14.dp)
                    .obscured(goal.isHidden),
                status.status()
            )

            is GoalProgress.Failed -> Icon(
                FailedIcon,
                stringResource(2132017442),
                Modifier
                    .size(14.dp)
                    .obscured(goal.isHidden),
                status.status()
            )
        }
        // The 4dp spacer separates the marker from the sync and label row, even when the marker is
        // empty text.
        Spacer(Modifier.height(4.dp))
        Row {
            showSyncStatus(goal.syncStatus)
            Spacer(Modifier.width(4.dp))
            // Uppercasing with Locale.ROOT keeps the result the same whatever the device's default
            // locale is.
            val label = stringResource(
                when (status) {
                    is GoalProgress.KeepGoing -> 2132018189
                    is GoalProgress.OnAStreak -> 2132018435
                    is GoalProgress.Reached -> 2132018544
                    is GoalProgress.OnTrack -> 2132018436
                    is GoalProgress.Failed -> 2132017565
                }
            ).uppercase(Locale.ROOT)
            // Ongoing states (OnTrack, KeepGoing, OnAStreak) use the neutral text colour; Reached
            // and Failed use their status colour so the label matches the icon.
            Text(
                label,
                Modifier.obscured(goal.isHidden),
                color = if (status is GoalProgress.OnTrack || status is GoalProgress.KeepGoing || status is GoalProgress.OnAStreak) {
                    themeColors().neutral.text
                } else {
                    status.status()
                },
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The empty-state row reuses projectItem with the add icon in its second content slot and calls
 * onAdd when clicked.
 */
@Composable
fun AddGoalsPlaceholder(onAdd: () -> Unit) = projectItem(
    Modifier.testTag("AddGoalsPlaceholder"),
    onAdd,
    { Text(stringResource(2132017206)) },
    { Icon(AddIcon, contentDescription = null) }
)

/**
 * Maps a progress state to its main theme colour, which the arc, the icons and the final label all
 * share.
 */
@Composable
fun GoalProgress.status(): Color = when (this) {
    is GoalProgress.KeepGoing, is GoalProgress.OnAStreak, is GoalProgress.OnTrack -> themeColors().primary.main
    is GoalProgress.Reached -> themeColors().success.main
    is GoalProgress.Failed -> themeColors().error.main
}

/**
 * Emits nothing when visible is false; otherwise it adds a header, an optional placeholder and the
 * goal cards, in that order.
 */
fun LazyListScope.goalsSection(
    goals: List<Goal>,
    onToggleHidden: () -> Unit,
    onAddGoal: () -> Unit,
    onGoalClick: (GoalModel.LocalId) -> Unit,
    onGoalEdit: (GoalModel.LocalId) -> Unit,
    canAddGoal: Boolean,
    visible: Boolean
) {
    if (!visible) return
    // The fixed string keys for the header and placeholder keep them apart from the goal items,
    // which are keyed by id; goal ids must be unique within the list.
    item(key = "GoalsHeader", contentType = "header") {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.screenPadding)
                .padding(
                    top = SpacingTokens.headerTopPadding,
                    bottom = SpacingTokens.sectionSpacing + SpacingTokens.itemSpacing
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is recomputed only when the goals list instance changes. It is true for an
            // empty list, and it also sets the hide button's state.
            val noneHidden = remember(goals) { goals.none { it.isHidden } }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The count passed to the title is goals.size when no goal is hidden and 0 as soon
                // as any goal is hidden.
                SectionTitle(stringResource(2132018206, if (noneHidden) goals.size else 0, 4))
                Spacer(Modifier.width(SpacingTokens.sectionSpacing))
                val label = stringResource(2132017206)
                // When adding is not allowed, the chip turns neutral and its semantics are marked
                // disabled, but onAddGoal is still wired as its click handler.
                val chipColor = if (canAddGoal) themeColors().primary.main else themeColors().neutral.lighter
                Chip(
                    text = null,
                    modifier = Modifier
                        .testTag("AddGoalChip")
                        .semantics {
                            // The chip shows no text, so the content description is the only label
                            // available to accessibility services.
                            contentDescription = label
                            if (!canAddGoal) disabled()
                        },
                    icon = AddIcon,
                    colors = defaultChipColors().copy(background = chipColor),
                    onClick = onAddGoal
                )
            }
            HideGoalsButton(Modifier.testTag("HideGoalsButton"), noneHidden, onToggleHidden)
        }
    }
    // The placeholder appears only for an empty list, in which case the items call below adds
    // nothing.
    if (goals.isEmpty()) {
        item(key = "GoalsPlaceholder", contentType = "placeholder") {
            AddGoalsPlaceholder(onAddGoal)
        }
    }
    // isDeletable is what decides whether the Edit button is enabled, and both edit and click
    // callbacks receive the goal's LocalId.
    items(goals, key = { it.id.value }) { goal ->
        GoalCard({ onGoalEdit(goal.id) }, goal.isDeletable) {
            GoalItem(goal) { onGoalClick(goal.id) }
        }
        // Each item includes its own trailing spacer, so the gap follows the goal when it is moved
        // or removed.
        Spacer(Modifier.height(SpacingTokens.itemSpacing))
    }
}
