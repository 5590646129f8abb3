/*
 * Draws one day as an hour grid with the given items in columns and turns touches into flows.
 * Every touch goes first to the scale detector. Unless a pinch or a long-press span is in
 * progress, the gesture detector decides on down whether the finger grabbed the selected entry's
 * top edge, bottom edge or body. Later scroll events either emit new times for that drag or scroll
 * the day. Positions and times convert through yOf and timeAt, and itemRectOf gives each item's
 * rectangle for drawing, hit testing and keeping the selection visible.
 */
package com.weltera.calendar.calendarday.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import app.calendar.ColumnLayoutItem
import app.calendar.color
import app.calendar.getDuration
import app.calendar.getEndTime
import app.calendar.getStartTime
import app.calendar.isRunning
import app.calendar.title
import app.calendar.toCalendarItem
import app.timeentry2.DurationFormat
import app.timeentry2.Selection
import com.weltera.common.feature.formatting.DurationFormatter
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One day of the calendar: an hour grid with the day's items laid out in columns. It reports taps,
 * long-press spans for creating an entry, drags of the selected entry's start, end or whole body,
 * scrolling and pinch-zooming (the hour height) through flows; the hosting page turns them into
 * calendar actions and feeds the laid-out items and the selection back in.
 */
@AndroidEntryPoint
class CalendarWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_CalendarWidgetView(context, attrs) {

    /**
     * Read only by drawItem, to format each item's duration.
     */
    @Inject
    lateinit var durationFormatter: DurationFormatter

    private val density = resources.displayMetrics.density
    /**
     * Space above hour 0 and below hour 24; it counts toward the maximum scroll offset.
     */
    private val verticalPadding = 12 * density
    /**
     * hourHeight is clamped to this range; at density 2 that is 48 to 480 px an hour.
     */
    private val minHourHeight = 24 * density
    private val maxHourHeight = 240 * density
    /**
     * A touch within this distance of the selected entry's top or bottom edge resizes it instead
     * of moving it.
     */
    private val handleTouchSize = 16 * density

    /** Width of the hour labels' column, left of the items. */
    val contentLeftMargin: Float = 56 * density

    /** Gap between the items and around them. */
    val innerContentSpacing: Float = 4 * density

    /** Width of the area the items are laid out in. */
    val timeEntriesFrameWidth: Float
        get() = width - contentLeftMargin

    /**
     * tryEmit never suspends: with no collector the value is dropped, and once 16 values wait for
     * a slow collector further ones are lost.
     */
    private val itemTapped = MutableSharedFlow<ColumnLayoutItem>(extraBufferCapacity = 16)
    private val longPressStarted = MutableSharedFlow<OffsetDateTime>(extraBufferCapacity = 16)
    private val longPressDragging = MutableSharedFlow<OffsetDateTime>(extraBufferCapacity = 16)
    private val longPressEnded = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    private val emptySpaceTapped = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    private val startTime = MutableSharedFlow<OffsetDateTime>(extraBufferCapacity = 16)
    private val endTime = MutableSharedFlow<OffsetDateTime>(extraBufferCapacity = 16)
    private val offset = MutableSharedFlow<OffsetDateTime>(extraBufferCapacity = 16)
    private val scrollOffsetChanges = MutableSharedFlow<Float>(extraBufferCapacity = 16)
    private val isScrollingChanges = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)
    private val hourHeightChanges = MutableSharedFlow<Float>(extraBufferCapacity = 16)

    /**
     * Read-only views of the flows above, so only this view emits.
     */
    val itemTappedFlow: Flow<ColumnLayoutItem> = itemTapped
    val longPressStartedFlow: Flow<OffsetDateTime> = longPressStarted
    val longPressDraggingFlow: Flow<OffsetDateTime> = longPressDragging
    val longPressEndedFlow: Flow<Unit> = longPressEnded
    val emptySpaceTappedFlow: Flow<Unit> = emptySpaceTapped
    val startTimeFlow: Flow<OffsetDateTime> = startTime
    val endTimeFlow: Flow<OffsetDateTime> = endTime
    val offsetFlow: Flow<OffsetDateTime> = offset
    val scrollOffsetFlow: Flow<Float> = scrollOffsetChanges
    val isScrollingFlow: Flow<Boolean> = isScrollingChanges
    val hourHeightFlow: Flow<Float> = hourHeightChanges

    /**
     * Default 64 dp an hour, 128 px at density 2, making the whole day 24 × 128 + 2 × 24 = 3120 px
     * tall.
     */
    var hourHeight: Float = 64 * density
        set(value) {
            field = value.coerceIn(minHourHeight, maxHourHeight)
            // Re-runs scrollOffset's setter so the offset is clamped to the new maximum after
            // zooming out.
            scrollOffset = scrollOffset
            invalidate()
        }

    /** How far the day is scrolled down, in pixels, kept within the day. */
    var scrollOffset: Float = 0f
        set(value) {
            // Example at density 2 with a 2000 px view: the maximum is 3120 minus 2000, so 1120
            // px.
            field = value.coerceIn(0f, calculateMaxScrollOffset().toFloat())
            invalidate()
        }

    /**
     * Without a date onDraw draws nothing, not even the grid.
     */
    var date: LocalDate? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Switches the hour labels between the HH:mm and h a patterns.
     */
    var is24HourClock: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /** While the calendar's data loads, only the hour grid is drawn. */
    var isLoading: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /** Height of the contextual menu over the bottom of the view; the selected item is kept above it. */
    var contextualMenuHeight: Int = 0

    /**
     * Drawn in list order, so later items paint over earlier ones, and itemAt picks the last hit,
     * the one on top.
     */
    private var items: List<ColumnLayoutItem> = emptyList()
    private var selectedItem: Selection? = null
    /**
     * Set when a scroll to the current hour is requested before the view has a height;
     * onSizeChanged carries it out.
     */
    private var pendingScrollToCurrentHour = false

    private enum class DragMode { None, Start, End, Move }

    /**
     * Chosen on each down and reset on up or cancel, so a drag never spans two gestures.
     */
    private var dragMode = DragMode.None
    /**
     * Distance from the item's top to the finger, so a moved entry keeps the same point under the
     * finger.
     */
    private var dragGrabOffset = 0f
    /**
     * Once a long press starts a span, the rest of that gesture feeds the span flows and bypasses
     * the gesture detector.
     */
    private var isCreatingFromSpan = false
    /**
     * Lets isScrollingFlow report true once per scroll and false once when the finger lifts.
     */
    private var isScrolling = false

    private val gridPaint = Paint().apply { color = Color.LTGRAY; strokeWidth = density }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; textSize = 11 * density }
    private val nowPaint = Paint().apply { color = Color.RED; strokeWidth = 2 * density }
    private val itemPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.DKGRAY
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 13 * density }
    /**
     * Scratch rectangle shared by drawing and hit testing; each use sets it first, so it holds no
     * state between calls.
     */
    private val itemRect = RectF()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Looks only at the last stopped selected time entry; events, placeholders and running
            // entries cannot be dragged.
            dragMode = DragMode.None
            // Only a stopped, selected time entry can be moved or resized.
            val selected = items.lastOrNull { it is ColumnLayoutItem.SelectableItem.TimeEntrySelectedItem && !it.isRunning() }
            if (selected != null) {
                itemRectOf(selected, itemRect)
                // itemRectOf works in day coordinates, so the rectangle is shifted by the scroll
                // to compare with touch positions.
                itemRect.offset(0f, -scrollOffset)
                if (e.x in itemRect.left..itemRect.right) {
                    dragMode = when {
                        // Start is checked first, so on a short item both edges' zones overlap and
                        // the top wins. Example at density 2: top 100, bottom 120, touch at 115
                        // gives 15 < 32, so Start.
                        Math.abs(e.y - itemRect.top) < handleTouchSize -> DragMode.Start
                        Math.abs(e.y - itemRect.bottom) < handleTouchSize -> DragMode.End
                        e.y in itemRect.top..itemRect.bottom -> DragMode.Move
                        else -> DragMode.None
                    }
                    // Stored even when the mode stays None; it is only read in Move mode.
                    dragGrabOffset = e.y - itemRect.top
                }
            }
            // Returning true on down is what makes the detector deliver scroll, tap and long press
            // for this gesture.
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val item = itemAt(e.x, e.y)
            if (item != null) itemTapped.tryEmit(item) else emptySpaceTapped.tryEmit(Unit)
            // Lets accessibility services and click listeners see the tap as a click.
            performClick()
            return true
        }

        // Start and End emit the time under the finger, and Move emits the time at the item's new
        // top.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            when (dragMode) {
                DragMode.Start -> startTime.tryEmit(timeAt(e2.y))
                DragMode.End -> endTime.tryEmit(timeAt(e2.y))
                DragMode.Move -> offset.tryEmit(timeAt(e2.y - dragGrabOffset))
                DragMode.None -> {
                    if (!isScrolling) {
                        isScrolling = true
                        isScrollingChanges.tryEmit(true)
                    }
                    // distanceY is the previous y minus the current one, so moving the finger up
                    // scrolls later hours into view. The emitted value is the one after clamping.
                    scrollOffset += distanceY
                    scrollOffsetChanges.tryEmit(scrollOffset)
                }
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // Ignored while a drag handle or body was grabbed on down, and over existing items, so
            // only empty space starts a span.
            if (dragMode == DragMode.None && itemAt(e.x, e.y) == null) {
                isCreatingFromSpan = true
                longPressStarted.tryEmit(timeAt(e.y))
            }
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Multiplied by the pinch factor and clamped by the setter. Example: 128 px × 1.1
            // gives 140.8 px; the clamped value is what is emitted.
            hourHeight *= detector.scaleFactor
            hourHeightChanges.tryEmit(hourHeight)
            return true
        }
    })

    fun updateList(items: List<ColumnLayoutItem>) {
        this.items = items
        invalidate()
    }

    /** Keeps the newly selected item in view, above the contextual menu. */
    fun updateSelectedItem(selection: Selection?) {
        selectedItem = selection
        // Matched by comparing each item's calendar item with the selection, so the selection must
        // already be in the list from updateList.
        val item = items.firstOrNull { selection != null && it.toCalendarItem() == selection }
        // Without a height the view is not laid out yet, so no scrolling is tried.
        if (item != null && height > 0) {
            itemRectOf(item, itemRect)
            // In day coordinates. Example: scroll 500, height 1000 and a 300 px menu give 1200, so
            // an item ending at 1350 scrolls the day to 650, within the maximum offset.
            val visibleBottom = scrollOffset + height - contextualMenuHeight
            if (itemRect.bottom > visibleBottom) {
                scrollOffset += itemRect.bottom - visibleBottom
                scrollOffsetChanges.tryEmit(scrollOffset)
            }
        }
        invalidate()
    }

    /** Scrolls to an hour before the current one, now if laid out, otherwise once it is. */
    fun requestScrollToCurrentHour() {
        // A height of zero means no layout yet, so the request waits for onSizeChanged.
        if (height == 0) {
            pendingScrollToCurrentHour = true
            return
        }
        pendingScrollToCurrentHour = false
        // At 09:40 this scrolls to hour 8, one hour above now; just after midnight it stays at 0.
        val hour = (OffsetDateTime.now().hour - 1).coerceAtLeast(0)
        scrollOffset = hour * hourHeight
        scrollOffsetChanges.tryEmit(scrollOffset)
    }

    fun cancelPendingScrollToCurrentHour() {
        pendingScrollToCurrentHour = false
    }

    /**
     * Never negative, so a view taller than the whole day cannot scroll; the result is truncated
     * to whole pixels.
     */
    fun calculateMaxScrollOffset(): Int =
        (24 * hourHeight + 2 * verticalPadding - height).toInt().coerceAtLeast(0)

    /** Position of the day's first time entry, in the day's (unscrolled) coordinates; empty if none. */
    fun getFirstTimeEntryPosition(rect: RectF) {
        // Only plain time entries count; selected items, placeholders and calendar events are
        // skipped.
        val first = items.filterIsInstance<ColumnLayoutItem.TimeEntryItem>().minByOrNull { it.getStartTime() }
        // With no width yet the column geometry is meaningless, so the rectangle is cleared.
        if (first == null || width == 0) {
            rect.setEmpty()
        } else {
            itemRectOf(first, rect)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The maximum scroll depends on the height, so the current offset is clamped again for the
        // new size.
        scrollOffset = scrollOffset
        if (pendingScrollToCurrentHour) requestScrollToCurrentHour()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The scale detector sees every event, even during a span, so it can track a pinch from
        // its start.
        scaleDetector.onTouchEvent(event)
        if (isCreatingFromSpan) {
            when (event.actionMasked) {
                // Each move reports the time under the finger until the finger lifts or the
                // gesture is cancelled.
                MotionEvent.ACTION_MOVE -> longPressDragging.tryEmit(timeAt(event.y))
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isCreatingFromSpan = false
                    longPressEnded.tryEmit(Unit)
                }
            }
            return true
        }
        // Skipped during a pinch so the two fingers neither scroll the day nor drag an item.
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        // Up and cancel end any drag or scroll, whichever detector handled the gesture.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            dragMode = DragMode.None
            if (isScrolling) {
                isScrolling = false
                isScrollingChanges.tryEmit(false)
            }
        }
        // Consuming every event keeps the whole gesture stream coming to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val day = date ?: return
        // 24-hour labels read 13:00; otherwise the pattern gives the hour with its AM or PM
        // marker.
        val labelFormatter = DateTimeFormatter.ofPattern(if (is24HourClock) "HH:mm" else "h a")
        // Draws 25 lines so hour 24 closes the day; only hours 0 to 23 get a label.
        for (hour in 0..24) {
            val y = verticalPadding + hour * hourHeight - scrollOffset
            canvas.drawLine(contentLeftMargin, y, width.toFloat(), y, gridPaint)
            if (hour < 24) {
                // The label's baseline sits half a text height below the line, so it is roughly
                // centred on it.
                canvas.drawText(java.time.LocalTime.of(hour, 0).format(labelFormatter), innerContentSpacing, y + labelPaint.textSize / 2, labelPaint)
            }
        }
        // While loading only the grid and the now line are drawn.
        if (!isLoading) {
            val now = OffsetDateTime.now()
            items.forEach { drawItem(canvas, it, now) }
        }
        // The now line is shown only when the date is today's system date.
        if (day == LocalDate.now()) {
            val y = yOf(OffsetDateTime.now()) - scrollOffset
            canvas.drawLine(contentLeftMargin, y, width.toFloat(), y, nowPaint)
        }
    }

    private fun drawItem(canvas: Canvas, item: ColumnLayoutItem, now: OffsetDateTime) {
        itemRectOf(item, itemRect)
        itemRect.offset(0f, -scrollOffset)
        // Items wholly above or below the visible area are skipped.
        if (itemRect.bottom < 0 || itemRect.top > height) return
        // Colours that are missing or fail to parse fall back to gray.
        itemPaint.color = item.color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.GRAY
        val radius = 4 * density
        canvas.drawRoundRect(itemRect, radius, radius, itemPaint)
        // Every selectable item, the drag placeholder included, gets the dark outline.
        if (item is ColumnLayoutItem.SelectableItem<*>) {
            canvas.drawRoundRect(itemRect, radius, radius, selectionPaint)
        }
        canvas.save()
        // Clipping keeps the title and duration inside the item's rectangle.
        canvas.clipRect(itemRect)
        val textX = itemRect.left + innerContentSpacing
        var textY = itemRect.top + textPaint.textSize + innerContentSpacing / 2
        canvas.drawText(item.title, textX, textY, textPaint)
        // Items without a duration show only their title.
        val duration = item.getDuration(now)
        if (duration != null) {
            textY += textPaint.textSize + innerContentSpacing / 2
            canvas.drawText(durationFormatter.format(duration, DurationFormat.Classic), textX, textY, textPaint)
        }
        canvas.restore()
    }

    /** The item's rectangle in the day's (unscrolled) coordinates. */
    private fun itemRectOf(item: ColumnLayoutItem, rect: RectF) {
        // At least one column, so the width is never divided by zero.
        val columns = item.totalColumns.coerceAtLeast(1)
        // Example at density 2, 1080 px wide: the frame is 968 px, minus 8 px spacing gives 960
        // px, so two columns are 480 px each. Column 1 starts at 112 + 8 + 480 = 600 and ends at
        // 1072.
        val columnWidth = (timeEntriesFrameWidth - innerContentSpacing) / columns
        val left = contentLeftMargin + innerContentSpacing + columnWidth * item.columnIndex
        val top = yOf(item.getStartTime())
        // Running items reach the current time.
        val end = item.getEndTime() ?: OffsetDateTime.now()
        // Short items keep a minimum height so they can still be seen and tapped.
        val bottom = maxOf(yOf(end), top + hourHeight * 8 / 60)
        rect.set(left, top, left + columnWidth - innerContentSpacing, bottom)
    }

    /**
     * Searches from the end so the item drawn on top wins where items overlap.
     */
    private fun itemAt(x: Float, y: Float): ColumnLayoutItem? = items.lastOrNull {
        itemRectOf(it, itemRect)
        itemRect.offset(0f, -scrollOffset)
        itemRect.contains(x, y)
    }

    /**
     * Midnight in the system zone of the view's date, or of today when no date is set.
     */
    private fun startOfDay(): OffsetDateTime =
        (date ?: LocalDate.now()).atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime()

    /** Vertical position of a time, in the day's coordinates, clamped to the day. */
    private fun yOf(time: OffsetDateTime): Float {
        // Clamped to 0 to 1440 minutes, so items from the previous day start at the top and ones
        // running past midnight end at the bottom. Example: 13:30 is 810 minutes, so y = 24 + 13.5
        // × 128 = 1752 px at density 2.
        val minutes = Duration.between(startOfDay(), time).toMinutes().coerceIn(0, 24 * 60)
        return verticalPadding + minutes / 60f * hourHeight
    }

    /** The time at a vertical position in the view, to the minute, within the day. */
    private fun timeAt(y: Float): OffsetDateTime {
        // Inverse of yOf, truncated to the minute and clamped to the day. Example: y 500 with
        // scroll 1000 gives (1500 − 24) / 128 × 60 = 691.875, so 691 minutes, 11:31.
        val minutes = ((y + scrollOffset - verticalPadding) / hourHeight * 60).toLong().coerceIn(0, 24 * 60)
        return startOfDay().plusMinutes(minutes)
    }
}
