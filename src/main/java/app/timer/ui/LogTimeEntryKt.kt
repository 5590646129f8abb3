/*
 * Renders time-log list rows in Compose: single entries, group header rows, and two kinds of
 * suggestion card (omission suggestions and invitations). Each row composable decides which
 * optional slots to fill (project label, tag details, count badge, trailing actions, add-project
 * button) and passes them, with a shape, elevation and color chosen from grouping state, to
 * TimeEntryLayout. Both suggestion cards go through BaseLogTimeEntrySuggestion, which calls back
 * with a generic TimeEntryInfo; each card casts that back to its own view model to get a typed id.
 * BadgeText, TagDetails, MetaData and TimeEntryActions draw the small parts, and the top-level
 * values are sample view models for previews.
 */
package app.timer.ui

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.OffsetDateTime

import timelog.AddableState
import timelog.FlatTimeEntryViewModel
import timelog.GroupId
import timelog.GroupInfo
import timelog.OmissionSuggestion
import timelog.TimeEntryGroupViewModel
import timelog.TimeEntryInfo
import timelog.TimeEntryInvitationViewModel
import timelog.isSyncing
import app.timeentry2.OmissionSuggestionId
import app.timeentry2.ProjectId
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntryId
import app.timeentry2.TimeEntryInvitationId
import app.projectview.ProjectViewModel
import app.timeentry.ui.ContinueIcon
import app.timeentry.ui.ProjectLabel
import app.timeentry.ui.TimeEntryDescription
import app.timeentry.ui.TimeEntryLayout
import app.ui.locals.LocalAnalyticsClient
import app.ui.placeholder.loadingPlaceholder
import app.ui.res.localizedString
import app.ui.theme.Spacing
import app.ui.theme.appColors
import app.sync.ui.SyncStatusIcon
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import ui.components.clickableItem

/**
 * Preview fixture with very long project and client names and five tags, so row layouts can be
 * checked for overflow and ellipsis. OffsetDateTime.now() is read once, when the top-level value
 * is first initialized.
 */
val viewModelPreviewEntry: FlatTimeEntryViewModel = FlatTimeEntryViewModel(
    TimeEntryId.Local(1L),
    "Time Entry description",
    OffsetDateTime.now(),
    "1:00:00",
    ProjectViewModel(
        ProjectId.Local(1L),
        "Project with client and a very long name that could cause some problems",
        "#40cc27",
        "Client Name and some extra text to make this more interesting"
    ),
    null,
    true,
    listOf("Tag1", "Tag2", "Tag3", "Tag4", "Tag5"),
    AddableState.Addable,
    SyncStatus.InSync,
    GroupInfo.Ungrouped,
    true,
    10,
    false
)

/**
 * Same shape as viewModelPreviewEntry but with SyncStatus.SyncNeeded and no tags, so
 * TimeEntryDescription receives a true not-in-sync flag.
 */
val viewModelPreviewSyncing: FlatTimeEntryViewModel = FlatTimeEntryViewModel(
    TimeEntryId.Local(1L),
    "Syncing Time Entry description",
    OffsetDateTime.now(),
    "1:00:00",
    ProjectViewModel(
        ProjectId.Local(1L),
        "Project with client and a very long name that could cause some problems",
        "#40cc27",
        "Client Name and some extra text to make this more interesting"
    ),
    null,
    false,
    emptyList(),
    AddableState.Addable,
    SyncStatus.SyncNeeded,
    GroupInfo.Ungrouped,
    true,
    0,
    false
)

/**
 * Group fixture holding two local ids and two copies of viewModelPreviewEntry, for previewing
 * GroupTimeEntryLayout and its CountBadge.
 */
val viewModelPreviewGroup: TimeEntryGroupViewModel = TimeEntryGroupViewModel(
    GroupId(1L),
    listOf(TimeEntryId.Local(1L), TimeEntryId.Local(2L)),
    listOf(viewModelPreviewEntry, viewModelPreviewEntry),
    false,
    false,
    "Group Time Entry description",
    "1:00:00",
    ProjectViewModel(
        ProjectId.Local(1L),
        "Project with client and a very long name that could cause some problems",
        "#40cc27",
        "Client Name and some extra text to make this more interesting"
    ),
    null,
    false,
    listOf("Tag1", "Tag2", "Tag3", "Tag4", "Tag5"),
    AddableState.Addable,
    SyncStatus.InSync,
    false
)

/**
 * Entry with no project inside a collapsed open group. TimeEntryItem gives it a RectangleShape and
 * the grouped card color, and does not flag the missing project because the entry is in an open
 * group.
 */
val viewModelPreviewSyncError: FlatTimeEntryViewModel = FlatTimeEntryViewModel(
    TimeEntryId.Local(1L),
    "SyncError TE without project",
    OffsetDateTime.now(),
    "1:00:00",
    null,
    null,
    false,
    emptyList(),
    AddableState.Addable,
    SyncStatus.InSync,
    GroupInfo.OpenGroup(false),
    false,
    0,
    false
)

/**
 * Empty description with a project, for checking how the description slot handles blank text.
 */
val viewModelPreviewNoDescription: FlatTimeEntryViewModel = FlatTimeEntryViewModel(
    TimeEntryId.Local(1L),
    "",
    OffsetDateTime.now(),
    "1:00:00",
    ProjectViewModel(
        ProjectId.Local(1L),
        "Project with client and a very long name that could cause some problems",
        "#40cc27",
        "Client Name and some extra text to make this more interesting"
    ),
    null,
    false,
    emptyList(),
    AddableState.Addable,
    SyncStatus.InSync,
    GroupInfo.OpenGroup(false),
    true,
    0,
    false
)

/**
 * Empty description and no project, inside a collapsed open group.
 */
val viewModelPreviewNoDescriptionNoProject: FlatTimeEntryViewModel = FlatTimeEntryViewModel(
    TimeEntryId.Local(1L),
    "",
    OffsetDateTime.now(),
    "1:00:00",
    null,
    null,
    false,
    emptyList(),
    AddableState.Addable,
    SyncStatus.InSync,
    GroupInfo.OpenGroup(false),
    true,
    0,
    false
)

/**
 * Omission suggestion fixture with one tag, used to preview LogOmissionSuggestion.
 */
val viewModelPreviewOmission: OmissionSuggestion = OmissionSuggestion(
    OmissionSuggestionId(1L),
    "Team Meeting",
    OffsetDateTime.now(),
    "3:00",
    ProjectViewModel(ProjectId.Local(1L), "Communication", "#40cc27", "Acme"),
    "task",
    true,
    listOf("tag"),
    false
)

/**
 * Invitation fixture with ten generated tags ("tag1" through "tag10") and an inviter name, which
 * LogInvitationSuggestion highlights in its message.
 */
val viewModelPreviewInvitation: TimeEntryInvitationViewModel = TimeEntryInvitationViewModel(
    TimeEntryInvitationId.Server(1L),
    "Team Meeting",
    OffsetDateTime.now(),
    "3:00",
    ProjectViewModel(ProjectId.Local(1L), "Communication", "#40cc27", "Acme"),
    "task",
    true,
    (1..10).map { "tag$it" },
    2,
    "Bob"
)

/**
 * Shared card for suggestions. It passes null for the row click and for the badge slot, so only
 * the trailing SuggestionActions buttons react, and each button calls back with the same viewModel
 * it was given. MetaData is always drawn unlocked and not loading. The card uses elevation 4.dp,
 * the large theme shape and the suggestion card surface color.
 */
@Composable
fun BaseLogTimeEntrySuggestion(
    modifier: Modifier,
    viewModel: TimeEntryInfo,
    isCondensed: Boolean,
    details: (@Composable RowScope.() -> Unit)?,
    message: AnnotatedString,
    onAddTapped: (TimeEntryInfo) -> Unit,
    onDismissTapped: (TimeEntryInfo) -> Unit,
) {
    val project = viewModel.project
    // A null slot leaves the project area empty when the suggestion has no project.
    val projectContent: (@Composable RowScope.() -> Unit)? = if (project != null) {
        { ProjectLabel(project, null) }
    } else {
        null
    }
    // Condensed mode drops the details row (tags) entirely, whatever the caller passed.
    val detailsContent = if (!isCondensed) details else null
    val shape = MaterialTheme.shapes.large
    val color = appColors().surfaces.suggestionCard
    // TimeEntryLayout takes its arguments positionally. All three callers in this file use the
    // same order: modifier, row click, description, project, details, badge, metadata or actions,
    // trailing content taking padding, elevation, shape and an optional color. Moving an argument
    // would silently put content in the wrong slot.
    TimeEntryLayout(
        modifier,
        null,
        { TimeEntryDescription(viewModel.description, false, false) },
        projectContent,
        detailsContent,
        null,
        { MetaData(viewModel.isBillable, false, viewModel.duration, isCondensed, isLoading = false) },
        { padding: PaddingValues ->
            SuggestionActions(
                message,
                { onDismissTapped(viewModel) },
                { onAddTapped(viewModel) },
                Modifier.padding(padding)
            )
        },
        4.dp,
        shape,
        color,
    )
}

/**
 * The padding is applied before requiredSize, so the clickable area covers the padding around the
 * 24.dp circle and is larger than the circle itself.
 */
@Composable
fun CountBadge(isExpanded: Boolean, count: Int, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clickableItem(onClick = onClick)
            .padding(Spacing.large)
            .requiredSize(24.dp)
    ) {
        val text = count.toString()
        // The highlight fill marks an expanded group; collapsed groups use the normal card color.
        val color = if (isExpanded) {
            appColors().palette.highlight
        } else {
            appColors().palette.card
        }
        BadgeText(text, color, Modifier.requiredSize(24.dp))
    }
}

/**
 * Draws a filled circle, a 1.dp border and the text centered in it. The text is drawn through the
 * native Android canvas with a Paint, so its size is converted from sp to pixels first.
 */
@Composable
fun BadgeText(text: String, color: Color, modifier: Modifier) {
    val borderColor = appColors().palette.border
    val strokeWidth = with(LocalDensity.current) { 1.dp.toPx() }
    val textColor = appColors().palette.textPrimary
    // Shorter counts get a larger font so the number fills the badge
    val textSize = with(LocalDensity.current) {
        // For example, a count of 7 renders at 13.sp, 42 at 12.sp, and 100 or more at 9.sp.
        when (text.length) {
            1 -> 13.sp
            2 -> 12.sp
            else -> 9.sp
        }.toPx()
    }
    // The Paint is rebuilt only when the pixel text size changes.
    val paint = remember(textSize) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = textColor.toArgb()
            this.textSize = textSize
            textAlign = Paint.Align.LEFT
        }
    }
    // With Align.LEFT, the x value is the left edge, so half the measured width is subtracted to
    // center the text horizontally.
    val textWidth = remember(text) { paint.measureText(text) }
    Canvas(modifier) {
        drawCircle(color = color)
        drawCircle(color = borderColor, style = Stroke(strokeWidth))
        drawIntoCanvas {
            // Ascent is negative and descent positive, so subtracting their average centers the
            // glyph box on the baseline. For example, ascent -12 and descent 3 give a baseline at
            // center.y + 4.5.
            it.nativeCanvas.drawText(
                text,
                center.x - textWidth / 2,
                center.y - (paint.descent() + paint.ascent()) / 2,
                paint
            )
        }
    }
}

/**
 * Header row for a group of entries. Edit, continue and add-project all call back with the whole
 * list of local ids in the group, and tapping the count badge toggles expansion by GroupId.
 */
@Composable
fun GroupTimeEntryLayout(
    viewModel: TimeEntryGroupViewModel,
    isCondensed: Boolean,
    onEditClick: (List<TimeEntryId.Local>) -> Unit,
    onExpandClick: (GroupId) -> Unit,
    onContinueClick: (List<TimeEntryId.Local>) -> Unit,
    onAddProjectClick: (List<TimeEntryId.Local>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An expanded group joins the entries listed below it, so its bottom corners stay square
    val shape = if (viewModel.isExpanded) {
        // Square bottom corners meet the square top corners that TimeEntryItem gives the first row
        // of an expanded open group.
        MaterialTheme.shapes.large.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
    } else {
        MaterialTheme.shapes.large
    }
    val addProjectButton: @Composable (PaddingValues) -> Unit = { padding ->
        AddProjectButton({ onAddProjectClick(viewModel.timeEntryInfos) }, Modifier.padding(padding))
    }
    val projectContent: (@Composable RowScope.() -> Unit)? = if (viewModel.project != null) {
        { ProjectLabel(viewModel.project, viewModel.taskName) }
    } else {
        null
    }
    // Tags are hidden in condensed mode. Unlike TimeEntryItem, the group row ignores any visible
    // tag count.
    val tagsContent: (@Composable RowScope.() -> Unit)? = if (!isCondensed && viewModel.hasTags()) {
        { TagDetails(viewModel.tags) }
    } else {
        null
    }
    // The add-project button appears only when hasCustomContent is true.
    val addProjectContent = if (viewModel.hasCustomContent) addProjectButton else null
    // Elevation grows with group size, so the stack looks deeper. For example, three entries give
    // 4.dp.
    val elevation = (viewModel.timeEntryInfos.size + 1).dp
    TimeEntryLayout(
        modifier,
        { onEditClick(viewModel.timeEntryInfos) },
        {
            // The second flag is true when the group has no project, and the third when it is not
            // in sync.
            TimeEntryDescription(
                viewModel.description,
                viewModel.project == null,
                viewModel.syncStatus != SyncStatus.InSync
            )
        },
        projectContent,
        tagsContent,
        { CountBadge(viewModel.isExpanded, viewModel.timeEntryInfos.size, { onExpandClick(viewModel.groupId) }) },
        {
            TimeEntryActions(
                viewModel,
                isCondensed,
                onContinueClick = { onContinueClick(viewModel.timeEntryInfos) }
            )
        },
        addProjectContent,
        elevation,
        shape,
    )
}

/**
 * Omission suggestion card. It shows tag details only when hasTags() is true, and in non-condensed
 * mode (BaseLogTimeEntrySuggestion drops them otherwise).
 */
@Composable
fun LogOmissionSuggestion(
    viewModel: OmissionSuggestion,
    isCondensed: Boolean,
    onAcceptedListener: (OmissionSuggestionId) -> Unit,
    onDismissListener: (OmissionSuggestionId) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The message is a plain AnnotatedString with no styled span, unlike the invitation card.
    val message = AnnotatedString(localizedString(2132017259))
    val details: (@Composable RowScope.() -> Unit)? = if (viewModel.hasTags()) {
        { TagDetails(viewModel.tags) }
    } else {
        null
    }
    // remember, keyed on the listener, keeps the same lambda instance across recompositions until
    // the listener changes. The cast holds because BaseLogTimeEntrySuggestion calls back with the
    // viewModel passed here, which is an OmissionSuggestion.
    val onAddTapped = remember(onAcceptedListener) {
        { info: TimeEntryInfo -> onAcceptedListener((info as OmissionSuggestion).id) }
    }
    val onDismissTapped = remember(onDismissListener) {
        { info: TimeEntryInfo -> onDismissListener((info as OmissionSuggestion).id) }
    }
    BaseLogTimeEntrySuggestion(modifier, viewModel, isCondensed, details, message, onAddTapped, onDismissTapped)
    val analyticsClient = LocalAnalyticsClient.current
    // Keyed on Unit, so the display event is tracked once each time the card enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        analyticsClient.track(
            AnalyticsEvent("OmissionSuggestionDisplayed", mapOf("id" to viewModel.id.toString()))
        )
    }
}

/**
 * Row for a single entry, standalone or inside an open group. Styling comes from group membership,
 * and interaction depends on sync state.
 */
@Composable
fun TimeEntryItem(
    viewModel: FlatTimeEntryViewModel,
    isCondensed: Boolean,
    onEditClick: (TimeEntryId.Local, Boolean) -> Unit,
    onContinueClick: (TimeEntryId.Local) -> Unit,
    onAddProjectClicked: (TimeEntryId.Local) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isSyncing = viewModel.isSyncing()
    val group = viewModel.group
    val isInGroup = group is GroupInfo.OpenGroup
    // Entries inside a group are drawn flush with their neighbours
    val shape: Shape = if (group is GroupInfo.OpenGroup) {
        if (group.isExpanded) {
            MaterialTheme.shapes.large.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp))
        } else {
            RectangleShape
        }
    } else {
        MaterialTheme.shapes.large
    }
    var addProjectContent: (@Composable (PaddingValues) -> Unit)? = { padding ->
        AddProjectButton({ onAddProjectClicked(viewModel.localId) }, Modifier.padding(padding))
    }
    // The row always reports false as the second edit argument. While syncing, the row click is
    // removed, so the entry cannot be opened for editing.
    var onClick: (() -> Unit)? = { onEditClick(viewModel.localId, false) }
    if (isSyncing) {
        onClick = null
    }
    val projectContent: (@Composable RowScope.() -> Unit)? = if (viewModel.project != null) {
        { ProjectLabel(viewModel.project, viewModel.taskName, viewModel.isSyncing()) }
    } else {
        null
    }
    // The tag slot also appears when there are no tag names but visibleTagCount is positive;
    // TagDetails then shows only the count.
    val tagsContent: (@Composable RowScope.() -> Unit)? =
        if (!isCondensed && (viewModel.hasTags() || viewModel.visibleTagCount > 0)) {
            { TagDetails(viewModel.tags, tagCount = viewModel.visibleTagCount) }
        } else {
            null
        }
    // Cleared after creation, so the add-project button appears only when hasCustomContent is
    // true.
    if (!viewModel.hasCustomContent) {
        addProjectContent = null
    }
    val color = if (isInGroup) {
        appColors().palette.groupedCard
    } else {
        appColors().palette.card
    }
    // Grouped entries sit at 1.dp, below the group header, whose elevation is at least 2.dp for a
    // non-empty group.
    val elevation = if (isInGroup) 1.dp else 4.dp
    TimeEntryLayout(
        modifier,
        onClick,
        {
            // The missing-project flag is suppressed for entries in an open group. The loading
            // state mirrors isSyncing.
            TimeEntryDescription(
                viewModel.description,
                viewModel.project == null && viewModel.group !is GroupInfo.OpenGroup,
                viewModel.syncStatus != SyncStatus.InSync,
                isLoading = viewModel.isSyncing()
            )
        },
        projectContent,
        tagsContent,
        null,
        { TimeEntryActions(viewModel, isCondensed, isSyncing, { onContinueClick(viewModel.localId) }) },
        addProjectContent,
        elevation,
        shape,
        color,
    )
}

/**
 * Invitation card. Accept and decline callbacks receive the server invitation id, taken by casting
 * the TimeEntryInfo back to TimeEntryInvitationViewModel.
 */
@Composable
fun LogInvitationSuggestion(
    viewModel: TimeEntryInvitationViewModel,
    isCondensed: Boolean,
    onAcceptedListener: (TimeEntryInvitationId.Server) -> Unit,
    onDeclinedListener: (TimeEntryInvitationId.Server) -> Unit,
    modifier: Modifier = Modifier,
) {
    val inviterName = viewModel.inviterName
    val text = localizedString(2132018184, inviterName)
    val message = buildAnnotatedString {
        append(text)
        // The style runs from the first occurrence of the inviter name to the end of the localized
        // text, so anything after the name is styled too.
        addStyle(
            SpanStyle(color = appColors().palette.accent, fontWeight = FontWeight.J),
            text.indexOf(inviterName),
            text.length
        )
    }
    // Details are shown if there are tag names or a positive visible tag count.
    val details: (@Composable RowScope.() -> Unit)? =
        if (!viewModel.hasTags() && viewModel.visibleTagCount <= 0) {
            null
        } else {
            { TagDetails(viewModel.tags, tagCount = viewModel.visibleTagCount) }
        }
    val onAddTapped = remember(onAcceptedListener) {
        { info: TimeEntryInfo -> onAcceptedListener((info as TimeEntryInvitationViewModel).id) }
    }
    val onDismissTapped = remember(onDeclinedListener) {
        { info: TimeEntryInfo -> onDeclinedListener((info as TimeEntryInvitationViewModel).id) }
    }
    BaseLogTimeEntrySuggestion(modifier, viewModel, isCondensed, details, message, onAddTapped, onDismissTapped)
}

/**
 * Draws an optional tag count with its icon, then the comma-joined tag names on one ellipsized
 * line. Each part is skipped when it is empty or zero.
 */
@Composable
fun TagDetails(
    tags: List<String>,
    modifier: Modifier = Modifier,
    tagCount: Int = 0,
) {
    Row(
        modifier = modifier.testTag("TimeEntryTagDetails"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // tagCount defaults to 0, so callers that omit it get only the tag names.
        if (tagCount > 0) {
            Image(
                painterResource(2131231090),
                null,
                Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(appColors().palette.textSecondary)
            )
            Spacer(Modifier.width(Spacing.extraSmall))
            Text(
                tagCount.toString(),
                color = appColors().palette.textSecondary,
                fontSize = 13.sp,
            )
            Spacer(Modifier.width(Spacing.small))
        }
        if (tags.isNotEmpty()) {
            Image(
                painterResource(2131231126),
                null,
                Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(appColors().palette.textSecondary)
            )
            Spacer(Modifier.width(Spacing.small))
            // A weight with fill = false lets the text shrink to the space left in the row and end
            // in an ellipsis, without stretching short tag lists.
            Text(
                tags.joinToString(", "),
                Modifier.weight(1f, fill = false),
                color = appColors().palette.textSecondary,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Shows the billable icon, a lock icon and the duration text. The duration is drawn through
 * loadingPlaceholder while isLoading is true.
 */
@Composable
fun MetaData(
    billable: Boolean,
    locked: Boolean,
    duration: String,
    isCondensed: Boolean,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
) {
    Row(
        modifier = modifier.testTag("TimeEntryMetaData"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (billable) {
            Image(
                painterResource(2131231030),
                null,
                Modifier.size(11.dp),
                colorFilter = ColorFilter.tint(appColors().palette.textSecondary)
            )
            Spacer(Modifier.width(Spacing.extraSmall))
        }
        // The lock icon needs both flags, so an uncondensed row never shows it.
        if (locked && isCondensed) {
            Image(
                painterResource(2131231125),
                null,
                Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(appColors().palette.textSecondary)
            )
            Spacer(Modifier.width(Spacing.extraSmall))
        }
        Text(
            duration,
            Modifier.loadingPlaceholder(isLoading),
            color = appColors().palette.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Emits two siblings into the caller's slot: a column with metadata at the top and sync and
 * continue icons at the bottom, then a separate 64.dp-wide touch target. The continue tap is
 * disabled while loading.
 */
@Composable
fun TimeEntryActions(
    viewModel: TimeEntryInfo,
    isCondensed: Boolean,
    isLoading: Boolean = false,
    onContinueClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = 12.dp, end = Spacing.large, bottom = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End,
    ) {
        // The locked flag is passed as already combined with isCondensed.
        MetaData(
            viewModel.isBillable,
            isCondensed && viewModel.isLocked,
            viewModel.duration,
            isCondensed,
            isLoading = isLoading,
        )
        // Weight takes up the free height, pushing the icon row to the bottom of the column.
        Spacer(Modifier.weight(1f))
        Row(verticalAlignment = Alignment.CenterVertically) {
            SyncStatusIcon(viewModel.syncStatus)
            Spacer(Modifier.width(Spacing.small))
            ContinueIcon(null)
        }
    }
    // Touch target over the trailing area that continues the entry
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(64.dp)
            .clickableItem(enabled = !isLoading, onClick = onContinueClick)
    )
}
