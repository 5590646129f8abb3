/*
 * Renders the blocks of a calendar day column (time entries, calendar events, fitness entries and
 * placeholders) as cards that are positioned by column and time, with the card's content chosen by
 * its height. DraggableTimeBlock tags each block and passes it to TimeBlockContent.
 * TimeBlockContent shows a static CalendarItemCard, unless the item is a selected time entry that
 * allows dragging, in which case it uses DraggableCalendarItem. That composable keeps local drag
 * state for moving or resizing the block and reports each step through onCalendarItemDragged. It
 * resets that state at the start and end of every drag. The smaller composables draw the
 * background, title, project line, duration and icons.
 */
package app.calendar.ui

import android.graphics.Color as AndroidColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.DirectionsRun
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.ColumnLayoutItem
import app.calendar.animation.animateColumnPosition
import app.calendar.attendeeCount
import app.calendar.color
import app.calendar.drag.DragType
import app.calendar.duration
import app.calendar.endTime
import app.calendar.recordedDuration
import app.calendar.startTime
import app.calendar.title
import app.timeentry.edit.isNewEntry
import app.timeentry2.CalendarEvent
import app.timeentry2.DurationFormat
import app.timeentry2.Identifier
import app.timeentry2.Invitee
import app.timeentry2.SyncStatus
import app.timeentry2.Tag
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.ui.composition.LocalCalendarScrollState
import app.ui.composition.LocalDurationFormatter
import app.ui.composition.LocalHaptics
import app.ui.composition.LocalTimeProvider
import app.ui.theme.SpacingTokens
import app.ui.theme.ThemeColorsAccess
import app.util.toSystemOffset
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Layout measures shared with the rest of the calendar; ItemPadding is also the corner radius of
 * the item border, and ColumnWidth is the icon size in ItemIconAndTitle.
 */
val ColumnWidth = SpacingTokens.space16
val ItemGap = SpacingTokens.space2
val ItemPadding = SpacingTokens.space4
val DurationRowBottomPadding = 1.dp

// Sample items for previews
private val previewTimeEntry = TimeEntry(
    TimeEntry.LocalId(0L),
    "Time Entry",
    OffsetDateTime.now().minusMinutes(30L),
    Duration.ofHours(1L),
    true,
    Workspace.Id(1L),
    null,
    null,
    false,
    false,
    setOf(Tag.Id(0L)),
    setOf(Invitee(User.Id(0L), "email", null)),
    SyncStatus.Synced,
    emptyList(),
)

/**
 * The long client name makes the preview show wrapping and clipping of the project line.
 */
private val previewProjectDetails = ColumnLayoutItem.ProjectDetails(
    "#9C5D00",
    "project name",
    "task",
    "clienta sdf asdf asdf asasd fas dfa sdf asdf asdf asd faa sdf asdf ",
)

private val previewTimeEntryItem = ColumnLayoutItem.TimeEntryItem(previewTimeEntry, previewProjectDetails, 0, 0)

/**
 * A null duration makes this preview entry a running one, which CalendarItemCard draws with the
 * pulsing alpha.
 */
private val previewRunningTimeEntryItem =
    ColumnLayoutItem.TimeEntryItem(previewTimeEntry.copy(duration = null), previewProjectDetails, 0, 0)

private val previewCalendarEventStart = OffsetDateTime.now()
private val previewCalendarEventDuration = Duration.ofHours(2L)

private val previewCalendarEventItem = ColumnLayoutItem.CalendarEventItem(
    CalendarEvent(
        Identifier.Remote("0"),
        "#ccaa11",
        "calendar event",
        previewCalendarEventStart,
        previewCalendarEventStart.plus(previewCalendarEventDuration),
        previewCalendarEventDuration,
        Identifier.Remote("0"),
        "Work Calendar",
    ),
    0,
    0,
)

/**
 * Returns a stable key for a given ColumnLayoutItem.
 * Used to track the dragged item across recompositions.
 */
fun ColumnLayoutItem.itemKey(): String? = when (this) {
    is ColumnLayoutItem.TimeEntryItem ->
        timeEntry.localId.toString()
    is ColumnLayoutItem.CalendarEventItem ->
        "${calendarEvent.calendarId}:${calendarEvent.id}"
    is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem ->
        selection.timeEntry.ids.firstOrNull()?.toString()
    is ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem ->
        "${selection.calendarEvent.calendarId}:${selection.calendarEvent.id}"
    is ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem -> "placeholder"
    is ColumnLayoutItem.FitnessEntryItem ->
        "${fitnessEntry.source}:${fitnessEntry.start}:${fitnessEntry.end}:${fitnessEntry.activityType}"
    is ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem ->
        "${selection.fitnessEntry.source}:${selection.fitnessEntry.start}:" +
            "${selection.fitnessEntry.end}:${selection.fitnessEntry.activityType}"
}

/**
 * True for calendar events whether selected or not; ItemIconAndTitle uses it to pick the calendar
 * icon.
 */
fun ColumnLayoutItem.isCalendarEvent(): Boolean =
    this is ColumnLayoutItem.CalendarEventItem || this is ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem

/**
 * Scheduled items are calendar and fitness entries in either state; CalendarItemCard always treats
 * them as interactive and gives them a border.
 */
fun ColumnLayoutItem.isScheduledItem(): Boolean =
    this.isCalendarEvent() || this is ColumnLayoutItem.FitnessEntryItem ||
        this is ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem

/**
 * Wraps TimeBlockContent and sets the block's test tag to its itemKey, or to an empty tag when the
 * key is null (a selected time entry with no ids).
 */
@Composable
fun DraggableTimeBlock(
    modifier: Modifier,
    date: LocalDate,
    calendarItem: ColumnLayoutItem,
    userPreferences: UserPreferences,
    headerHeight: Dp,
    hourHeight: Dp,
    onCalendarItemDragged: (ColumnLayoutItem, DragType, OffsetDateTime, Float) -> Unit,
    scrollableState: ScrollableState,
) {
    TimeBlockContent(
        modifier = modifier.semantics(mergeDescendants = false) {
            // mergeDescendants = false keeps the card's own texts as separate semantics nodes
            // under this tag.
            testTag = calendarItem.itemKey().orEmpty()
        },
        date = date,
        calendarItem = calendarItem,
        userPreferences = userPreferences,
        hourHeight = hourHeight,
        headerHeight = headerHeight,
        onCalendarItemDragged = onCalendarItemDragged,
        scrollableState = scrollableState,
    )
}

/**
 * Picks the static or the draggable path for one block; both paths use the animated column and
 * column count, so a change in overlap layout slides the block sideways instead of jumping.
 */
@Composable
fun TimeBlockContent(
    modifier: Modifier,
    date: LocalDate,
    calendarItem: ColumnLayoutItem,
    userPreferences: UserPreferences,
    hourHeight: Dp,
    headerHeight: Dp,
    onCalendarItemDragged: (ColumnLayoutItem, DragType, OffsetDateTime, Float) -> Unit,
    scrollableState: ScrollableState,
) {
    val timeProvider = LocalTimeProvider.current
    // The animation is keyed by itemKey, so an item that switches between its selected and
    // unselected form with the same key keeps its animation state.
    val column = animateColumnPosition(calendarItem.column, calendarItem.itemKey())
    val columnCount = animateColumnPosition(calendarItem.columnCount, calendarItem.itemKey())
    // Only a selected time entry whose selection reports isDraggable takes the drag path; every
    // other item type stays static.
    val isDraggable = remember(calendarItem) {
        calendarItem is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem &&
            calendarItem.selection.timeEntry.isDraggable
    }

    if (!isDraggable) {
        // The static card is placed from the item's own start time and its duration measured at
        // the current time; ColumnItemModifier comes first so the caller's modifier applies inside
        // that placement.
        CalendarItemCard(
            modifier = ColumnItemModifier(
                column.value,
                columnCount.value,
                calendarItem.startTime().toSystemOffset(),
                calendarItem.duration(timeProvider.now()),
            ).then(modifier),
            calendarItem = calendarItem,
            userPreferences = userPreferences,
            date = date,
        )
    } else {
        DraggableCalendarItem(
            modifier = modifier,
            calendarItem = calendarItem,
            hourHeight = hourHeight,
            column = column.value,
            columnCount = columnCount.value,
            scrollableState = scrollableState,
            headerHeight = headerHeight,
            onCalendarItemDragged = onCalendarItemDragged,
            userPreferences = userPreferences,
            date = date,
        )
    }
}

/**
 * Holds all drag state for one block. A drag starts in onDragStarted, which picks a DragType from
 * the touch point. Each delta then moves dragOffset within dragBounds and reports the new offset.
 * onDragStopped reports once more and resets. While dragging, the block is drawn at
 * previewStart/previewDuration, derived from the offset, and it snaps through
 * DurationStepModifier.
 */
@Composable
fun DraggableCalendarItem(
    modifier: Modifier,
    calendarItem: ColumnLayoutItem,
    hourHeight: Dp,
    column: Float,
    columnCount: Float,
    scrollableState: ScrollableState,
    headerHeight: Dp,
    onCalendarItemDragged: (ColumnLayoutItem, DragType, OffsetDateTime, Float) -> Unit,
    userPreferences: UserPreferences,
    date: LocalDate,
) {
    val haptics = LocalHaptics.current
    val density = LocalDensity.current
    val timeProvider = LocalTimeProvider.current
    // The scroll offset is read here because positionInParent includes the column scroll, and the
    // auto-scroll check below needs the visible position.
    val scrollOffset = LocalCalendarScrollState.current.scrollOffset.collectAsState()

    // These states are keyed by itemKey, so a different item in the same slot starts clean, while
    // recompositions of the same item keep a drag in progress.
    val dragType = remember(calendarItem.itemKey()) { mutableStateOf(DragType.None) }
    val startTime = remember(calendarItem.itemKey()) {
        mutableStateOf(calendarItem.startTime().toSystemOffset())
    }
    val endTime = remember(calendarItem.itemKey()) {
        mutableStateOf(calendarItem.endTime()?.toSystemOffset())
    }
    val duration = remember(calendarItem.itemKey()) {
        mutableStateOf(calendarItem.duration(timeProvider.now()))
    }
    val dragOffset = remember(calendarItem.itemKey()) { mutableFloatStateOf(0f) }
    // Dragging moves the item in steps of this length
    val snapStep = remember(hourHeight) {
        // The step is the duration one SpacingTokens.space16 covers at this hour height: if
        // hourHeight is four times that token, the step is 60 / 4 = 15 minutes; toLong truncates
        // fractional minutes.
        Duration.ofMinutes((SpacingTokens.space16 / hourHeight * 60).toLong())
    }
    // A non-null end time means the entry is stopped; only stopped entries can be resized, running
    // ones can only be moved.
    val isStopped = remember(calendarItem.itemKey()) { derivedStateOf { endTime.value != null } }
    val hourHeightPx = remember(hourHeight, density) { with(density) { hourHeight.toPx() } }
    // Remembered without keys; resetState refreshes both flags at the start of every drag, so they
    // match the item when a drag type is chosen.
    val startsOnDate = remember { mutableStateOf(startTime.value.toLocalDate() == date) }
    val endsOnDate = remember {
        mutableStateOf(
            endTime.value?.toLocalDate() == date ||
                startTime.value.plus(duration.value).toLocalDate() == date
        )
    }
    // Allowed range of the drag offset in pixels, limited to the shown day
    val dragBounds = remember(calendarItem.itemKey(), hourHeight) {
        // Worked example with hourHeightPx 120 (pxPerSecond 1/30): start 23:00 and 30 minutes give
        // untilStartOfDay -82800/30 = -2760 px and untilEndOfDay (86400 - 84600)/30 = 60 px, so a
        // Move stays within -2760..60 px. When the item starts or ends on another day, that side
        // is unbounded.
        derivedStateOf {
            val pxPerSecond = hourHeightPx / 3600f
            val start = startTime.value
            val end = start.plus(duration.value)
            val untilStartOfDay = -start.toLocalTime().toSecondOfDay() * pxPerSecond
            val untilEndOfDay = (86400 - end.toLocalTime().toSecondOfDay()) * pxPerSecond
            val durationPx = duration.value.seconds * pxPerSecond
            val lowerBound = if (startsOnDate.value) untilStartOfDay else -Float.MAX_VALUE
            val upperBound = if (endsOnDate.value) untilEndOfDay else Float.MAX_VALUE
            when (dragType.value) {
                DragType.None -> 0f..0f
                // Resizing the top may go down by at most the whole duration (zero length);
                // resizing the bottom may go up by the same amount, so the end never passes the
                // start.
                DragType.ResizeTop -> lowerBound..durationPx
                DragType.ResizeBottom -> -durationPx..upperBound
                DragType.Move -> lowerBound..upperBound
            }
        }
    }

    // Converts the pixel offset into a duration: offset / hourHeightPx gives hours, times 3600
    // gives seconds, truncated toward zero; for example 60 px at 120 px per hour gives 1800 s.
    val dragDuration = Duration.ofSeconds(
        (dragOffset.floatValue / with(density) { hourHeight.toPx() } * 3600).toLong()
    )
    // With a 15 minute drag: Move shifts the start by 15 and keeps the length; ResizeTop shifts
    // the start by 15 and shortens by 15 so the end stays; ResizeBottom keeps the start and
    // lengthens by 15.
    val startShift = when (dragType.value) {
        DragType.ResizeTop, DragType.Move -> dragDuration
        else -> Duration.ZERO
    }
    val durationChange = when (dragType.value) {
        DragType.ResizeTop -> dragDuration.negated()
        DragType.ResizeBottom -> dragDuration
        else -> Duration.ZERO
    }

    val dragStartTime = remember { mutableStateOf(startTime.value) }
    val initialStartTime = remember { mutableStateOf(dragStartTime.value) }
    val currentOnCalendarItemDragged = rememberUpdatedState(onCalendarItemDragged)
    // Re-reads start, end and duration from the current calendarItem and clears the offset and
    // drag type; it is held in updated state so the draggable callbacks call the latest version
    // with the latest item.
    val resetState = rememberUpdatedState<() -> Unit> {
        dragType.value = DragType.None
        dragOffset.floatValue = 0f
        startTime.value = calendarItem.startTime().toSystemOffset()
        endTime.value = calendarItem.endTime()?.toSystemOffset()
        duration.value = calendarItem.duration(timeProvider.now())
        dragStartTime.value = startTime.value
        initialStartTime.value = startTime.value
        startsOnDate.value = startTime.value.toLocalDate() == date
        endsOnDate.value = endTime.value?.toLocalDate() == date ||
            startTime.value.plus(duration.value).toLocalDate() == date
    }
    // The reported time is the item's stored end for bottom resizes (its start when it has no end)
    // and its start otherwise; it is not shifted by the drag, whose extent is reported separately
    // in hours.
    val draggedTimeProvider = remember(dragType, endTime, startTime) {
        {
            if (dragType.value == DragType.ResizeBottom) endTime.value ?: startTime.value else startTime.value
        }
    }
    val currentDraggedTime = rememberUpdatedState(draggedTimeProvider)

    // While dragging, the card is drawn at these values; with DragType.None both shifts are zero,
    // so it sits at the item's own time.
    val previewStart = startTime.value.plus(startShift)
    val previewDuration = duration.value.plus(durationChange)

    BoxWithConstraints(
        modifier = ColumnItemModifier(column, columnCount, previewStart, previewDuration)
            .then(DurationStepModifier(snapStep, snapStep))
            .onGloballyPositioned { coordinates ->
                // Scrolls the column while the dragged item goes under the header
                if (dragType.value != DragType.None) {
                    // Example: an item top at 40 px after removing scroll, under a 100 px header,
                    // dispatches -60 px, which scrolls the column to bring the item back out from
                    // under the header while the drag goes on.
                    val itemTop = coordinates.positionInParent().y - scrollOffset.value
                    val headerHeightPx = with(density) { headerHeight.toPx() }
                    if (itemTop < headerHeightPx) {
                        scrollableState.dispatchRawDelta(itemTop - headerHeightPx)
                    }
                }
            }
    ) {
        // The box size in pixels gives the card's bounds for choosing the drag type.
        val size = with(density) { Size(maxWidth.toPx(), maxHeight.toPx()) }
        val handleSize = with(density) { SpacingTokens.space16.toPx() }
        // Handles are a quarter of the card's height, capped at one space16, so short cards don't
        // give their whole area to resizing.
        val handleHeight = (size.height / 4f).coerceAtMost(handleSize)
        // Touch areas for resizing: the top end corner moves the start, the bottom start corner moves the end
        val topHandle = Rect(
            size.width * 3f / 4f - handleSize,
            0f - handleSize,
            size.width + handleSize,
            handleHeight + handleSize,
        )
        // Example: a 200×100 px card with a 32 px handleSize has handleHeight 25; the top handle
        // spans x 118..232, y -32..57 and the bottom handle x -32..82, y 43..132, so the two do
        // not overlap horizontally.
        val bottomHandle = Rect(
            0f - handleSize,
            size.height - handleHeight - handleSize,
            size.width / 4f + handleSize,
            size.height + handleSize,
        )

        // Rebuilt when any captured state or the item changes; the DraggableState below reaches it
        // through currentOnDelta, so it is not recreated on each rebuild.
        val onDelta = remember(
            currentDraggedTime,
            dragType,
            dragOffset,
            dragBounds,
            hourHeightPx,
            currentOnCalendarItemDragged,
            calendarItem,
        ) {
            { delta: Float ->
                if (dragType.value != DragType.None) {
                    // Clamping to dragBounds keeps the item inside the shown day and keeps resized
                    // items from a negative length; bounds for DragType.None are 0..0.
                    dragOffset.floatValue = (dragOffset.floatValue + delta).coerceIn(dragBounds.value)
                    val shift = Duration.ofSeconds((dragOffset.floatValue / hourHeightPx * 3600).toLong())
                    dragStartTime.value = initialStartTime.value.plus(shift)
                    // The fourth argument is the offset in hours, e.g. 60 px at 120 px per hour
                    // reports 0.5.
                    currentOnCalendarItemDragged.value(
                        calendarItem,
                        dragType.value,
                        currentDraggedTime.value(),
                        dragOffset.floatValue / hourHeightPx,
                    )
                }
            }
        }
        val currentOnDelta = rememberUpdatedState(onDelta)
        // Keyed only by hourHeight; routing each delta through currentOnDelta means a new lambda
        // takes effect without restarting an ongoing drag.
        val draggableState = remember(hourHeight) { DraggableState { currentOnDelta.value(it) } }

        Box(
            modifier = Modifier
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Vertical,
                    onDragStarted = { offset ->
                        resetState.value()
                        dragStartTime.value = startTime.value
                        dragType.value = when {
                            // The checks run in order, so a touch in a handle resizes rather than
                            // moves; a drag needs the item to start (top) or end (bottom) on this
                            // date, so the part that lies on another day can't be resized here.
                            isStopped.value && startsOnDate.value && topHandle.contains(offset) ->
                                DragType.ResizeTop
                            isStopped.value && endsOnDate.value && bottomHandle.contains(offset) ->
                                DragType.ResizeBottom
                            // A zero-length item can't be moved, and a touch outside the card
                            // bounds starts no drag at all.
                            Rect(Offset.Zero, size).contains(offset) && !duration.value.isZero ->
                                DragType.Move
                            else -> DragType.None
                        }
                        if (dragType.value != DragType.None) {
                            // Haptic feedback only for drags that actually started.
                            haptics.vibrate()
                        }
                    },
                    onDragStopped = {
                        if (dragType.value != DragType.None) {
                            // Reports the final offset once more so the caller gets the end state,
                            // then resetState puts the block back at the item's stored times until
                            // the caller updates the item.
                            currentOnCalendarItemDragged.value(
                                calendarItem,
                                dragType.value,
                                currentDraggedTime.value(),
                                dragOffset.floatValue / hourHeightPx,
                            )
                            haptics.vibrate()
                        }
                        resetState.value()
                    },
                )
                .padding(vertical = 16.dp)
        ) {
            // The caller's modifier (with its test tag) goes to the inner card, because the outer
            // box already carries the drag placement modifiers.
            CalendarItemCard(
                modifier = modifier,
                calendarItem = calendarItem,
                userPreferences = userPreferences,
                date = date,
            )
        }
    }
}

/**
 * Fills its slot, styles the frame by state, draws the background, then picks content by available
 * height: under 20dp only the background, under 40dp icon and title, under 55dp the full layout
 * without title, and from 55dp the full layout with title.
 */
@Composable
fun CalendarItemCard(
    modifier: Modifier,
    calendarItem: ColumnLayoutItem,
    userPreferences: UserPreferences,
    date: LocalDate,
) {
    val compactHeight = 20.dp
    val regularHeight = 40.dp
    val expandedHeight = 55.dp
    var itemModifier = modifier.fillMaxSize()
    val isTimeEntry = calendarItem is ColumnLayoutItem.TimeEntryItem ||
        calendarItem is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem
    // Given the item types handled here, every item except a running time entry counts as
    // interactive.
    val isInteractive = (isTimeEntry && calendarItem.recordedDuration() != null) ||
        calendarItem.isScheduledItem() ||
        calendarItem is ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem

    // A time entry with no recorded duration is treated as running and pulses instead of getting a
    // border.
    if (!isTimeEntry || calendarItem.recordedDuration() != null) {
        if (isInteractive) {
            // composed is used because resolveItemColor is a composable and must be read within
            // composition.
            itemModifier = itemModifier.composed {
                border(1.dp, resolveItemColor(calendarItem.color()), RoundedCornerShape(ItemPadding))
            }
        }
    } else {
        // Running time entries pulse
        itemModifier = itemModifier.composed {
            // The alpha swings from 0.5 to 1 over 1000 ms and back, repeating while the card is
            // shown.
            val transition = rememberInfiniteTransition(label = "runningItem")
            val pulseAlpha by transition.animateFloat(
                initialValue = 0.5f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
                label = "runningItemAlpha",
            )
            alpha(pulseAlpha)
        }
    }

    // BoxWithConstraints exposes maxHeight, which picks the content size class below.
    BoxWithConstraints(itemModifier) {
        CalendarItemBackground(calendarItem = calendarItem, date = date)
        when {
            maxHeight < compactHeight -> Unit
            maxHeight < regularHeight -> ItemIconAndTitle(calendarItem = calendarItem)
            else -> TimeEntryLayout(
                showTitle = maxHeight >= expandedHeight,
                calendarItem = calendarItem,
                userPreferences = userPreferences,
            )
        }
    }
}

/**
 * Draws the item's fill and marker in its color; a newly created selected time entry uses the
 * accent color instead of its project color.
 */
@Composable
fun CalendarItemBackground(
    calendarItem: ColumnLayoutItem,
    date: LocalDate,
    modifier: Modifier = Modifier,
) {
    val itemColor = if (
        calendarItem is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem &&
        calendarItem.selection.timeEntry.isNewEntry()
    ) {
        ThemeColorsAccess.colors.content.accent
    } else {
        resolveItemColor(calendarItem.color())
    }

    // The whole card gets a 25% tint in rounded corners.
    Canvas(modifier.fillMaxSize()) {
        val startsOnDate = calendarItem.startTime().toSystemOffset().toLocalDate() == date
        drawRoundRect(
            color = itemColor.copy(alpha = 0.25f),
            cornerRadius = CornerRadius(4.dp.toPx()),
        )
        // The solid 4dp marker on the leading side is drawn only on the day where the item starts,
        // so a continuation on a later day shows just the tint.
        if (startsOnDate) {
            drawRect(color = itemColor, size = Size(4.dp.toPx(), size.height))
        }
    }
}

/**
 * Stacks the title and project info above a duration row, keeping the duration row visible when
 * the info does not fit; the three children are found by layoutId, and first throws if one of the
 * ids is missing.
 */
@Composable
fun TimeEntryLayout(
    showTitle: Boolean,
    calendarItem: ColumnLayoutItem,
    userPreferences: UserPreferences,
) {
    // Remembered without keys; the policy captures no parameters, so one instance serves all
    // recompositions.
    val measurePolicy = remember {
        MeasurePolicy { measurables, constraints ->
            val maxHeight = constraints.maxHeight
            // The duration row is measured first, and the info and shadow get only the height it
            // leaves.
            val durationAndIcons = measurables.first { it.layoutId == "durationAndIcons" }
                .measure(Constraints(maxWidth = constraints.maxWidth, maxHeight = maxHeight))
            val bottomShadow = measurables.first { it.layoutId == "bottomShadow" }
                .measure(
                    Constraints(maxWidth = constraints.maxWidth, maxHeight = maxHeight - durationAndIcons.height)
                )
            val timeEntryInfoMeasurable = measurables.first { it.layoutId == "timeEntryInfo" }
            val timeEntryInfo = timeEntryInfoMeasurable.measure(
                Constraints(maxWidth = constraints.maxWidth, maxHeight = maxHeight - durationAndIcons.height)
            )
            // The info is cut off when it got less height than it needs at this width
            val isInfoClipped =
                timeEntryInfo.height < timeEntryInfoMeasurable.maxIntrinsicHeight(constraints.maxWidth)

            // Example: height 100, duration row 20, so the info may take 80. If it needs 120, it
            // is clipped, the shadow sits on its last rows and the row is pinned at y 80. If it
            // needs 50, there is no shadow and the row sits right under it at y 50.
            layout(constraints.maxWidth, constraints.maxHeight) {
                timeEntryInfo.placeRelative(0, 0)
                if (isInfoClipped) {
                    bottomShadow.placeRelative(0, timeEntryInfo.height - bottomShadow.height)
                }
                durationAndIcons.placeRelative(
                    0,
                    if (isInfoClipped) constraints.maxHeight - durationAndIcons.height else timeEntryInfo.height,
                )
            }
        }
    }

    Layout(
        content = {
            Column(modifier = Modifier.layoutId("timeEntryInfo")) {
                if (showTitle) {
                    ItemIconAndTitle(calendarItem = calendarItem)
                }
                ItemProjectInfo(calendarItem = calendarItem)
            }

            ShadowBox(modifier = Modifier.layoutId("bottomShadow"))

            DurationAndIcons(
                calendarItem = calendarItem,
                modifier = Modifier.layoutId("durationAndIcons"),
                durationFormat = userPreferences.durationFormat,
            )
        },
        measurePolicy = measurePolicy,
    )
}

/**
 * Shows the formatted duration on the left and, pushed to the end, the attendee count and tag and
 * billable icons.
 */
@Composable
fun DurationAndIcons(
    calendarItem: ColumnLayoutItem,
    modifier: Modifier,
    durationFormat: DurationFormat,
) {
    val iconSize = SpacingTokens.space16 + SpacingTokens.space2
    // A placeholder has no stored time, so its own duration is used; every other item's duration
    // is measured at the current wall clock.
    val duration = if (calendarItem is ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem) {
        calendarItem.placeholder.duration
    } else {
        calendarItem.duration(OffsetDateTime.now())
    }
    val durationText = LocalDurationFormatter.current.format(duration, durationFormat, false)

    Row(
        modifier = modifier
            .padding(bottom = DurationRowBottomPadding)
            .padding(horizontal = SpacingTokens.space4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = durationText,
            color = ThemeColorsAccess.colors.content.primary,
            fontSize = 12.sp,
        )
        // The weighted spacer takes the free width, so the attendee, tag and billable icons sit
        // against the end.
        Spacer(Modifier.fillMaxWidth().weight(1f))
        if (calendarItem.attendeeCount() > 0) {
            Icon(
                imageVector = Icons.Filled.Person,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = ThemeColorsAccess.colors.content.primary,
            )
            Text(
                text = calendarItem.attendeeCount().toString(),
                color = ThemeColorsAccess.colors.content.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // && binds tighter than ||, so this is true for either time entry form with at least one
        // tag; other item types never show the tag icon.
        val hasTags = calendarItem is ColumnLayoutItem.TimeEntryItem &&
            calendarItem.timeEntry.tagIds.isNotEmpty() ||
            calendarItem is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem &&
            calendarItem.selection.timeEntry.tagIds.isNotEmpty()
        if (hasTags) {
            // Drawable loaded by its numeric resource id.
            Icon(
                painter = painterResource(2131231125),
                contentDescription = null,
                modifier = Modifier.padding(start = SpacingTokens.space4).size(iconSize),
                tint = ThemeColorsAccess.colors.content.primary,
            )
        }
        // Same precedence as hasTags: true only for a billable time entry in either form.
        val isBillable = calendarItem is ColumnLayoutItem.TimeEntryItem &&
            calendarItem.timeEntry.billable ||
            calendarItem is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem &&
            calendarItem.selection.timeEntry.billable
        if (isBillable) {
            Icon(
                painter = painterResource(2131231031),
                contentDescription = null,
                modifier = Modifier.padding(start = SpacingTokens.space4).size(iconSize),
                tint = ThemeColorsAccess.colors.content.primary,
            )
        }
    }
}

/**
 * Builds one line from project, task and client, with project and task in the item color and the
 * client in the secondary color.
 */
@Composable
fun ItemProjectInfo(
    calendarItem: ColumnLayoutItem,
    modifier: Modifier = Modifier,
) {
    val projectColor = resolveItemColor(calendarItem.color())
    // Only time entries carry project details; for all other types the text is empty and both
    // styles cover empty ranges.
    val projectDetails = when (calendarItem) {
        is ColumnLayoutItem.TimeEntryItem -> calendarItem.projectDetails
        is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem -> calendarItem.projectDetails
        is ColumnLayoutItem.SelectableItem.PlaceholderSelectedItem,
        is ColumnLayoutItem.CalendarEventItem,
        is ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem,
        is ColumnLayoutItem.FitnessEntryItem,
        is ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem -> null
    }

    // Example: project Web, task Design, client Acme give "Web: Design · Acme"; the first 11
    // characters take the project color and the rest the secondary color. If the project name is
    // null, the task still shows with a leading colon.
    val text = buildAnnotatedString {
        projectDetails?.projectName?.let { append(it) }
        projectDetails?.taskName?.let { append(": $it") }
        val projectLength = length
        addStyle(SpanStyle(color = projectColor), 0, projectLength)
        projectDetails?.clientName?.let { append(" \u00b7 $it") }
        addStyle(SpanStyle(color = ThemeColorsAccess.colors.content.secondary), projectLength, length)
    }

    Text(
        text = text,
        modifier = modifier.padding(horizontal = ItemPadding),
        fontSize = 14.sp,
    )
}

/**
 * Events get a calendar icon and fitness entries a running icon; time entries and placeholders
 * show only their title, which is ellipsized when it runs out of width.
 */
@Composable
fun ItemIconAndTitle(
    calendarItem: ColumnLayoutItem,
    modifier: Modifier = Modifier,
) {
    val isEvent = calendarItem.isCalendarEvent()
    val isFitnessEntry = calendarItem is ColumnLayoutItem.FitnessEntryItem ||
        calendarItem is ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem

    Row(
        modifier = modifier.padding(horizontal = ItemPadding),
        horizontalArrangement = Arrangement.spacedBy(ItemPadding),
    ) {
        val icon = when {
            isEvent -> Icons.Filled.CalendarToday
            isFitnessEntry -> Icons.AutoMirrored.Filled.DirectionsRun
            else -> null
        }
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.padding(vertical = ItemPadding).size(ColumnWidth),
                tint = ThemeColorsAccess.colors.content.primary,
            )
        }
        Text(
            text = calendarItem.title(),
            color = ThemeColorsAccess.colors.content.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Parses a color string such as "#9C5D00" with the platform parser and falls back to the theme's
 * disabled color for null; Color.parseColor throws IllegalArgumentException for strings it can't
 * parse.
 */
@Composable
fun resolveItemColor(color: String?): Color {
    val parsedColor: Color? = if (color != null) {
        Color(AndroidColor.parseColor(color))
    } else {
        null
    }
    return parsedColor ?: ThemeColorsAccess.colors.content.disabled
}

/**
 * A band one space4 high that fades from transparent at the top to 12% black at the bottom;
 * TimeEntryLayout puts it over the bottom of clipped info.
 */
@Composable
fun ShadowBox(
    modifier: Modifier,
) {
    Canvas(modifier.fillMaxWidth().height(SpacingTokens.space4)) {
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.12f))
            )
        )
    }
}
