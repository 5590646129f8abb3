/*
 * Lays out and paints the items of a single-day calendar view onto an Android Canvas.
 * calculateItemRect turns an item's start and duration into a rectangle from its column index, its
 * column count and currentHourHeight, and can split the width between time entries and calendar
 * events. onDraw then takes such a rectangle and copies it into the shared drawingRect. It paints
 * the shape, then text content chosen by the item's height, then, in edit mode, handles and time
 * labels. Text is drawn through StaticLayouts cached per kind of text, and all drawing reuses a
 * few mutable Paint and RectF fields, so one draw call must finish before the next begins.
 */
package com.weltera.calendar.calendarday.ui.views

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan

import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation

import com.weltera.calendar.common.domain.CalendarItem
import com.weltera.calendar.common.domain.colorString
import com.weltera.calendar.common.domain.description
import com.weltera.calendar.common.domain.duration
import com.weltera.calendar.common.domain.endTime
import com.weltera.calendar.common.domain.hasTags
import com.weltera.calendar.common.domain.isBillable
import com.weltera.calendar.common.domain.isRunning
import com.weltera.calendar.common.domain.startTime
import com.weltera.common.extensions.AndroidApis
import com.weltera.common.extensions.toZoneOffsetOnSameInstant
import com.weltera.common.extensions.totalHours
import com.weltera.common.feature.formatting.DurationFormatter
import com.weltera.common.feature.timeentry.extensions.wasNotYetPersisted
import com.weltera.common.formatting.TimeFormats
import app.timeentry2.DurationFormat

import java.time.LocalDate
import java.time.OffsetDateTime

import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.min

/**
 * Holds every size, color, bitmap and formatter the drawing needs, all fixed at construction. Only
 * use24HoursFormat, durationFormat, date and separateCalendarEvents can change afterwards, and
 * each is read again on the next layout or draw call. While date is null no start or end matches
 * it, so every item's rectangle spans from hour 0 to hour 24.
 */
class CalendarItemDrawingDelegate(
    private val itemSpacing: Float,
    private val leftMargin: Float,
    private val rightMargin: Float,
    private val cornerRadius: Float,
    private val itemVerticalPadding: Float,
    private val itemHorizontalPadding: Float,
    private val primaryTextColor: Int,
    private val secondaryTextColor: Int,
    private val descriptionFontSize: Float,
    private val projectTaskClientFontSize: Float,
    private val durationFontSize: Float,
    private val iconSize: Float,
    private val calendarIconBitmap: Bitmap,
    private val hasTagsIconBitmap: Bitmap,
    private val isBillableIconBitmap: Bitmap,
    private val defaultItemColor: Int,
    private val newTimeEntryColor: Int,
    private val newTimeEntryEditingHandleColor: Int,
    private val calendarBackgroundColor: Int,
    private val runningTimeEntryThinStripeWidth: Float,
    private val runningTimeEntryStripesSpacing: Float,
    private val runningTimeEntryBorderStrokeWidth: Float,
    private val editingHandlesHorizontalMargins: Float,
    private val editingHandlesRadius: Float,
    private val editingHoursLabelsTextSize: Float,
    private val editingHoursLabelsStartMargin: Float,
    private val editingHoursLabelsTextColor: Int,
    private val maxItemHeightWithoutDetails: Float,
    private val maxItemHeightWithoutProjectTaskClient: Float,
    private val maxItemHeightWithoutDuration: Float,
    private val durationFormatter: DurationFormatter,
    private val shadowColor: Int,
    var use24HoursFormat: Boolean,
    var durationFormat: DurationFormat,
    var date: LocalDate? = null,
    var separateCalendarEvents: Boolean = false,
) {

    // Pixel height of one hour. calculateHourHeight multiplies hours by it, so it must be set
    // before item rectangles are computed, or every rectangle gets a top and bottom of 0.
    var currentHourHeight: Float = 0f
        set(value) {
            minHourHeight = value / 7.5f
            field = value
        }

    private var minHourHeight: Float = 0f

    // Extra border around items, matching the running time entry border stroke width
    private val drawingRectExtraBorder: Float = runningTimeEntryBorderStrokeWidth

    // 5 and 10 percent of 255 as integer alpha values for ColorUtils.setAlphaComponent
    private val fivePercentIntAlpha = 12
    private val tenPercentIntAlpha = 25
    // Degrees the stripe pattern of running entries is rotated by, around the item's top-left
    // corner.
    private val runningTimeEntryStripesRotationAngle = 45f

    // Layout caches, one per kind of text, filled by getStaticLayout. Entries are only added or
    // replaced, never removed, inside this class.
    private val descriptionTextLayouts: MutableMap<String, StaticLayout> = mutableMapOf()
    private val projectTaskClientTextLayouts: MutableMap<String, StaticLayout> = mutableMapOf()
    private val durationTextLayouts: MutableMap<String, StaticLayout> = mutableMapOf()

    // Scratch rectangles reused by every draw. drawingRect holds the current item's bounds and is
    // read by all drawing helpers, so onDraw fills it first.
    private val drawingRect = RectF()
    private val stripeRect = RectF()
    // Dashes of 10 units drawn with gaps of 10, used for the border of running entries.
    private val dashEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    // Blur of radius 10, used only for the selected-item shadow on API 28 and above.
    private val shadowMaskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)

    private val itemPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Base paint for all text layouts. The layout getters change its color and size before copying
    // it into a TextPaint, so at any moment its values are those of the last layout built.
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    }
    // Vertical gradient from transparent at y 0 to black at 20% opacity (alpha 51) at y
    // itemVerticalPadding, repeating beyond that. drawBottomPartShadow translates to the band's
    // top and clips to that same height, so the band darkens toward the duration row.
    private val shadowPaint = Paint().apply {
        style = Paint.Style.FILL
        shader = LinearGradient(
            0f,
            0f,
            0f,
            itemVerticalPadding,
            Color.TRANSPARENT,
            Color.BLACK.withOpacity(0.2f),
            Shader.TileMode.REPEAT
        )
    }
    // Right-aligned, so the x passed to drawText is where each time label ends, not where it
    // starts.
    private val hourLabelsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.RIGHT
        color = editingHoursLabelsTextColor
        textSize = editingHoursLabelsTextSize
        typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
    }

    private var calendarItemPaintedBackgroundColor: Int = 0

    // Writes into outRect rather than returning a new RectF. The horizontal split depends on the
    // value of separateCalendarEvents at the moment of the call.
    fun calculateItemRect(calendarItem: CalendarItem, calendarBounds: RectF, outRect: RectF) {
        if (separateCalendarEvents) {
            calculateItemRectWithEventsDivider(calendarItem, calendarBounds, outRect)
        } else {
            calculateItemRectWithoutEventsDivider(calendarItem, calendarBounds, outRect)
        }
    }

    // Splits the whole available width into totalColumns equal columns with itemSpacing between
    // them. Example: calendar width 400, leftMargin 40, rightMargin 10 and itemHorizontalPadding 5
    // give availableWidth 340. With 2 columns and spacing 4, itemWidth is (340 - 4) / 2 = 168, and
    // column 1 starts at 45 + 172 = 217 and ends at 385, the right edge of the usable area.
    private fun calculateItemRectWithoutEventsDivider(
        calendarItem: CalendarItem,
        calendarBounds: RectF,
        outRect: RectF
    ) {
        // Start and duration are both computed from this one now, so the start and end stay
        // consistent within a single call.
        val now = OffsetDateTime.now()
        val totalMargins = (calendarItem.totalColumns - 1) * itemSpacing
        val availableWidth = calculateAvailableWidth(calendarBounds)
        val itemsStart = leftMargin + itemHorizontalPadding
        val itemWidth = (availableWidth - totalMargins) / calendarItem.totalColumns
        val itemStart = itemsStart + (itemWidth + itemSpacing) * calendarItem.columnIndex
        val startTime = startTime(calendarItem, now).toZoneOffsetOnSameInstant()
        val endTime = startTime + (duration(calendarItem, now))

        // Parts of an item that fall off the displayed date are clamped to the day's edges: a
        // start not on date maps to hour 0 and an end not on date maps to hour 24. With
        // currentHourHeight 60, a start whose totalHours is 9.5 gives a top of 570.
        val startHours: Float = if (startTime.toLocalDate() == date) startTime.totalHours() else 0f
        val endHours: Float = if (endTime.toLocalDate() == date) endTime.totalHours() else 24f

        outRect.set(
            itemStart,
            calculateHourHeight(startHours),
            itemStart + itemWidth,
            calculateHourHeight(endHours)
        )
    }

    // Gives calendar events the rightmost third of the width and time entries the rest.
    // columnIndex and totalColumns are then applied within the chosen area. Example:
    // availableWidth 300 gives eventChunkWidth 200. Events start at leftMargin + 200 +
    // itemHorizontalPadding and share 100 px. Time entries start at leftMargin +
    // itemHorizontalPadding and share 200 - 2 * itemHorizontalPadding px.
    private fun calculateItemRectWithEventsDivider(
        calendarItem: CalendarItem,
        calendarBounds: RectF,
        outRect: RectF
    ) {
        val now = OffsetDateTime.now()
        val totalMargins = (calendarItem.totalColumns - 1) * itemSpacing
        val availableWidth = calculateAvailableWidth(calendarBounds)
        // Time entries take the first two thirds of the width, calendar events the rest
        val eventChunkWidth = availableWidth * 2f / 3f
        val itemsStart = if (isCalendarEvent(calendarItem)) {
            eventChunkWidth + leftMargin
        } else {
            leftMargin
        }
        val itemsWidth = if (isCalendarEvent(calendarItem)) {
            availableWidth - eventChunkWidth
        } else {
            eventChunkWidth - itemHorizontalPadding * 2
        }
        val totalWidth = itemsWidth - totalMargins
        val actualStartMargin = itemsStart + itemHorizontalPadding
        val itemWidth = totalWidth / calendarItem.totalColumns
        val itemStart = actualStartMargin + (itemWidth + itemSpacing) * calendarItem.columnIndex
        val startTime = startTime(calendarItem, now).toZoneOffsetOnSameInstant()
        val endTime = startTime + (duration(calendarItem, now))

        val startHours: Float = if (startTime.toLocalDate() == date) startTime.totalHours() else 0f
        val endHours: Float = if (endTime.toLocalDate() == date) endTime.totalHours() else 24f

        outRect.set(
            itemStart,
            calculateHourHeight(startHours),
            itemStart + itemWidth,
            calculateHourHeight(endHours)
        )
    }

    // Width left for items after both margins and the horizontal padding on each side. On narrow
    // bounds it can be zero or negative, which gives zero or negative item widths.
    fun calculateAvailableWidth(calendarBounds: RectF): Float =
        calendarBounds.width() - leftMargin - rightMargin - itemHorizontalPadding * 2

    // Paints one item inside preCalculatedDrawingRect, normally the rectangle from
    // calculateItemRect, in three layers: first the shape, then the text content, then, in edit
    // mode, the handles and time labels on top.
    fun onDraw(
        canvas: Canvas,
        calendarBounds: RectF,
        calendarItem: CalendarItem,
        isInEditMode: Boolean = false,
        preCalculatedDrawingRect: RectF
    ) {
        // Every drawing helper reads the shared drawingRect, so it is filled before any of them
        // runs.
        drawingRect.set(preCalculatedDrawingRect)

        // Items lying entirely above or below the visible bounds are skipped. An item that only
        // partly overlaps the bounds is still drawn in full.
        if (drawingRect.bottom < calendarBounds.top) return
        if (drawingRect.top > calendarBounds.bottom) return

        // Running time entries, recognised by a null duration, get the striped dashed shape.
        // Finished entries, calendar events and placeholders get the filled shape.
        when {
            isTimeEntry(calendarItem) && calendarItem.duration == null -> drawRunningTimeEntryItemShape(
                canvas,
                calendarItem
            )
            // Reads as (time entry with a duration) or (calendar event), since && binds tighter
            // than ||.
            isTimeEntry(calendarItem) && calendarItem.duration != null || isCalendarEvent(calendarItem) -> drawRegularCalendarItemShape(
                canvas,
                calendarItem,
                isInEditMode
            )
            isPlaceholder(calendarItem) -> drawRegularCalendarItemShape(
                canvas,
                calendarItem,
                isInEditMode
            )
        }

        drawCalendarItemContent(canvas, calendarItem)

        // Handles are drawn only for time entries. Start and end labels are drawn for time entries
        // and placeholders. Calendar events get neither.
        if (isInEditMode) {
            if (isTimeEntry(calendarItem)) drawEditingHandles(canvas, calendarItem)
            if (isTimeEntry(calendarItem) || isPlaceholder(calendarItem)) drawHourIndicators(
                canvas,
                calendarItem
            )
        }
    }

    // The fill is the item color at 5% alpha blended over the calendar background, which gives an
    // opaque tint. Stripes in the item color at 10% alpha are drawn over it, then a dashed border
    // in the full item color, in that order.
    private fun drawRunningTimeEntryItemShape(canvas: Canvas, calendarItem: CalendarItem) {
        val mainColor = calendarItem.colorString.toColorOrDefault()
        val backgroundForeColor = ColorUtils.setAlphaComponent(
            mainColor,
            fivePercentIntAlpha
        )
        val backgroundColor = ColorUtils.compositeColors(backgroundForeColor, calendarBackgroundColor)
        val backgroundStripesColor = ColorUtils.setAlphaComponent(
            mainColor,
            tenPercentIntAlpha
        )
        calendarItemPaintedBackgroundColor = backgroundColor

        drawShapeBaseBackgroundFilling(canvas, backgroundColor)
        drawShapeBackgroundStripes(canvas, backgroundStripesColor)
        drawDashedBorder(canvas, mainColor)
    }

    private fun drawShapeBaseBackgroundFilling(canvas: Canvas, backgroundColor: Int) {
        itemPaint.color = backgroundColor
        itemPaint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawRoundRect(drawingRect, cornerRadius, cornerRadius, itemPaint)
    }

    // Fills the item with parallel stripes by rotating the canvas 45 degrees about the top-left
    // corner and drawing tall thin rectangles. The clip to the item rectangle keeps the stripes
    // inside it.
    private fun drawShapeBackgroundStripes(canvas: Canvas, backgroundStripesColor: Int) {
        val rect = drawingRect
        canvas.withClip(rect) {
            rotate(
                runningTimeEntryStripesRotationAngle,
                drawingRect.left,
                drawingRect.top
            )

            itemPaint.color = backgroundStripesColor

            // The diagonal bounds the item's extent in any rotated direction. Stripes that reach
            // that far above and below, and repeat across it, still cover the whole rotated item.
            // Example: a 100 by 100 item has a diagonal of about 141.4, so with spacing 20 the
            // stripes start at offsets 0, 20, and so on up to 140, eight in all.
            val diagonal = hypot(drawingRect.height().toDouble(), drawingRect.width().toDouble()).toFloat()

            stripeRect.set(
                drawingRect.left,
                drawingRect.top - diagonal,
                drawingRect.left + runningTimeEntryThinStripeWidth,
                drawingRect.bottom + diagonal
            )

            var acc = 0f
            // runningTimeEntryStripesSpacing must be positive; at zero this loop never advances.
            while (acc < diagonal) {
                stripeRect.set(
                    drawingRect.left + acc,
                    stripeRect.top,
                    drawingRect.left + acc + runningTimeEntryThinStripeWidth,
                    stripeRect.bottom
                )

                canvas.drawRect(stripeRect, itemPaint)
                acc += runningTimeEntryStripesSpacing
            }
        }
    }

    // Strokes the item's edge with the dash effect. pathEffect is cleared afterwards because
    // itemPaint is shared, and later shapes would otherwise be dashed too.
    private fun drawDashedBorder(canvas: Canvas, mainColor: Int) {
        itemPaint.style = Paint.Style.STROKE
        itemPaint.color = mainColor
        itemPaint.strokeWidth = runningTimeEntryBorderStrokeWidth
        itemPaint.pathEffect = dashEffect
        canvas.drawRoundRect(drawingRect, cornerRadius, cornerRadius, itemPaint)
        itemPaint.pathEffect = null
    }

    // Draws an opaque base in the calendar background color first, so the translucent item color
    // on top always blends against the calendar background and not against whatever was drawn
    // underneath. For unselected items the base grows by drawingRectExtraBorder on each side,
    // leaving a background-colored rim between neighbouring items. Selected items instead get a
    // shadow under a base of the exact size.
    private fun drawRegularCalendarItemShape(
        canvas: Canvas,
        calendarItem: CalendarItem,
        isSelected: Boolean
    ) {
        itemPaint.style = Paint.Style.FILL_AND_STROKE
        if (isSelected) {
            drawShapeShadow(canvas)
            itemPaint.color = calendarBackgroundColor
            canvas.drawRoundRect(drawingRect, cornerRadius, cornerRadius, itemPaint)
        } else {
            itemPaint.color = calendarBackgroundColor
            canvas.drawRoundRect(
                drawingRect,
                cornerRadius,
                cornerRadius,
                itemPaint,
                drawingRectExtraBorder
            )
        }

        // Selected items get a stronger tint: 0.34 and 0.24 map to alpha 86 and 61. Unsaved new
        // entries ignore this and use newTimeEntryColor unchanged.
        val backgroundAlpha = if (isSelected) 0.34f else 0.24f
        val backgroundColor = when {
            isNewTimeEntry(calendarItem) -> newTimeEntryColor
            else -> calendarItem.colorString.toColorOrDefault().withOpacity(backgroundAlpha)
        }
        itemPaint.color = backgroundColor

        canvas.drawRoundRect(drawingRect, cornerRadius, cornerRadius, itemPaint)
    }

    // Blur mask filters are not rendered on hardware-accelerated canvases below API 28, so older
    // versions build the shadow from stacked rings instead.
    private fun drawShapeShadow(canvas: Canvas) {
        if (AndroidApis.current >= Build.VERSION_CODES.P) {
            drawShapeShadowForPieAndAbove(canvas)
        } else {
            drawShapeShadowCompat(canvas)
        }
    }

    // Draws a blurred round rect at alpha 66, about 26%, grown by twice the extra border on each
    // side. The filter is then removed so the following fills stay sharp.
    private fun drawShapeShadowForPieAndAbove(canvas: Canvas) {
        itemPaint.maskFilter = shadowMaskFilter
        itemPaint.color = ColorUtils.setAlphaComponent(shadowColor, 66)
        canvas.drawRoundRect(
            drawingRect,
            cornerRadius,
            cornerRadius,
            itemPaint,
            drawingRectExtraBorder * 2
        )
        itemPaint.maskFilter = null
    }

    // Stacks eleven round rects, from 10 units outside the item down to its exact edge. Alpha
    // rises with x from 0 to 66, so the outer rings stay faint and the overlapping layers grow
    // darker toward the item. Example: x 5 gives padding 5 and alpha 0.5 * 0.26 * 255 = 33.
    private fun drawShapeShadowCompat(canvas: Canvas) {
        for (x in 0..10) {
            itemPaint.color = ColorUtils.setAlphaComponent(shadowColor, ((x.toFloat() / 10) * 0.26 * 255).toInt())
            canvas.drawRoundRect(
                drawingRect,
                cornerRadius,
                cornerRadius,
                itemPaint,
                10f - x
            )
        }
    }

    // Grows the rectangle by extraPadding on every side. Calls with four arguments resolve to
    // Canvas's own member drawRoundRect, because members win over extensions, so this version only
    // runs when extraPadding is passed.
    private fun Canvas.drawRoundRect(rectF: RectF, rx: Float, ry: Float, paint: Paint, extraPadding: Float = 0f) =
        drawRoundRect(
            rectF.left - extraPadding,
            rectF.top - extraPadding,
            rectF.right + extraPadding,
            rectF.bottom + extraPadding,
            rx,
            ry,
            paint
        )

    // Chooses how much text to show from the item's height. Items shorter than
    // maxItemHeightWithoutDetails get no text. Up to maxItemHeightWithoutProjectTaskClient one
    // line is shown, up to maxItemHeightWithoutDuration the description line plus the project
    // line, and taller items add the duration and icons. The tiers assume the three thresholds
    // ascend, and at a height equal to a boundary the earlier branch wins. A null layout, which
    // only happens when the width is zero or less, ends drawing early.
    private fun drawCalendarItemContent(canvas: Canvas, calendarItem: CalendarItem) {
        val isEvent = isCalendarEvent(calendarItem)
        val drawableWidth = drawingRect.width()
        val drawableHeight = drawingRect.height()
        // Events lose iconSize of width for the calendar icon drawn before the description. The
        // project and duration lines use the full totalLeftColumnWidth.
        var avialableWidth = drawableWidth - 2f * itemHorizontalPadding
        if (isEvent) avialableWidth -= iconSize
        val totalLeftColumnWidth = drawableWidth - 2f * itemHorizontalPadding
        val startDrawingContentY = drawingRect.top + itemVerticalPadding
        val hasDescription = !calendarItem.description.isBlank()

        when {
            // Only one line fits here. The bottom passed is that line's bottom, so
            // calculateHeightToDraw clips everything below it.
            drawableHeight <= maxItemHeightWithoutProjectTaskClient && maxItemHeightWithoutDetails <= drawableHeight -> {
                if (hasDescription) {
                    val descriptionLayout = getCalendarItemDescriptionLayout(calendarItem, avialableWidth)
                        ?: return
                    drawCalendarItemDescription(
                        canvas,
                        descriptionLayout,
                        isEvent,
                        startDrawingContentY,
                        startDrawingContentY + descriptionLayout.getLineBottom(0)
                    )
                } else {
                    val projectTaskClientLayout = getCalendarItemProjectTaskClientLayout(calendarItem, totalLeftColumnWidth)
                        ?: return
                    drawCalendarItemProjectTaskClient(
                        canvas,
                        projectTaskClientLayout,
                        startDrawingContentY,
                        startDrawingContentY + projectTaskClientLayout.getLineBottom(0)
                    )
                }
            }
            // The description layout is fetched even when there is no description, so an item with
            // no horizontal room returns here before the project line. With a description, only
            // its first line is kept, and the project line starts right below it.
            drawableHeight <= maxItemHeightWithoutDuration && maxItemHeightWithoutProjectTaskClient <= drawableHeight -> {
                val descriptionHeight = getCalendarItemDescriptionLayout(
                    calendarItem,
                    avialableWidth
                )
                    ?: return
                val descriptionHeightDiff = if (hasDescription) descriptionHeight.getLineBottom(0) else 0
                val startDrawingProjectClientY = startDrawingContentY + descriptionHeightDiff

                if (hasDescription) {
                    drawCalendarItemDescription(
                        canvas,
                        descriptionHeight,
                        isEvent,
                        startDrawingContentY,
                        startDrawingProjectClientY
                    )
                }

                val projectTaskClientLayout = getCalendarItemProjectTaskClientLayout(calendarItem, totalLeftColumnWidth)
                    ?: return
                drawCalendarItemProjectTaskClient(
                    canvas,
                    projectTaskClientLayout,
                    startDrawingProjectClientY,
                    startDrawingProjectClientY + projectTaskClientLayout.getLineBottom(0)
                )
            }
            // All three layouts are fetched first. If any of them cannot be built because the
            // width is zero or less, nothing of this tier is drawn.
            drawableHeight >= maxItemHeightWithoutDuration -> {
                val descriptionHeight = getCalendarItemDescriptionLayout(
                    calendarItem,
                    avialableWidth
                )
                    ?: return
                val projectTaskClientHeight = getCalendarItemProjectTaskClientLayout(
                    calendarItem,
                    totalLeftColumnWidth
                )
                    ?: return
                val durationHeight = getCalendarItemDurationLayout(calendarItem, totalLeftColumnWidth)
                    ?: return

                // Measured width of the duration text, used only to decide whether the icons still
                // fit beside it.
                val durationWidth = StaticLayout.getDesiredWidth(
                    durationHeight.text,
                    0,
                    durationHeight.text.length,
                    durationHeight.paint
                )

                // The duration is pinned to the bottom. The description and project lines grow
                // down from the top, but each end is capped at itemVerticalPadding above the
                // duration. Example: top 0, itemVerticalPadding 8, bottom 100, duration height 20,
                // description height 40 and project height 20 give durationStartY 80, a
                // description end of min(48, 72) = 48 and a project end of min(68, 72) = 68.
                val durationStartY = drawingRect.bottom - durationHeight.height
                val descriptionStartY = min(
                    startDrawingContentY + if (hasDescription) descriptionHeight.height else 0,
                    durationStartY - itemVerticalPadding
                )
                val startDrawingProjectClientY = min(
                    descriptionStartY + projectTaskClientHeight.height,
                    durationStartY - itemVerticalPadding
                )

                if (hasDescription) {
                    drawCalendarItemDescription(
                        canvas,
                        descriptionHeight,
                        isEvent,
                        startDrawingContentY,
                        descriptionStartY
                    )
                }

                drawCalendarItemProjectTaskClient(
                    canvas,
                    projectTaskClientHeight,
                    descriptionStartY,
                    startDrawingProjectClientY,
                )

                drawCalendarItemDuration(canvas, durationHeight)
                drawCalendarItemIcons(
                    canvas,
                    durationWidth,
                    calendarItem.hasTags,
                    calendarItem.isBillable
                )
                // Continuing the example, the shade starts at 100 - 20 - 8 = 72. A 60-unit
                // description would push the project end to min(88, 72) = 72, which reaches the
                // shade and draws the fade.
                val bottomPartShadowYStart = drawingRect.bottom - durationHeight.height - itemVerticalPadding
                // The text reaches the duration area, so it gets faded out
                if (startDrawingProjectClientY >= bottomPartShadowYStart) {
                    drawBottomPartShadow(canvas, bottomPartShadowYStart)
                }
            }
        }
    }

    // The description starts after the icon for events and after the padding otherwise. Only whole
    // lines that fit between top and bottom are drawn.
    private fun drawCalendarItemDescription(
        canvas: Canvas,
        layout: StaticLayout,
        isEvent: Boolean,
        top: Float,
        bottom: Float
    ) {
        val startX = drawingRect.left + (if (isEvent) iconSize else itemHorizontalPadding)
        if (isEvent) {
            val tint = primaryTextColor

            // SRC_IN keeps the icon's shape from its alpha and replaces its colors with
            // primaryTextColor.
            iconsPaint.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(
                calendarIconBitmap,
                drawingRect.left,
                drawingRect.top + itemVerticalPadding,
                iconsPaint
            )
        }

        val drawnHeight = calculateHeightToDraw(layout, bottom - top)

        // The layout draws from its own origin, so the canvas is moved to the text start and
        // restored after the block.
        canvas.withTranslation(startX, top) {
            clipRect(
                0f,
                0f,
                drawingRect.width() - if (isEvent) iconSize else 0f + itemHorizontalPadding,
                drawnHeight
            )
            layout.draw(canvas)
        }
    }

    private fun drawCalendarItemProjectTaskClient(
        canvas: Canvas,
        layout: StaticLayout,
        top: Float,
        bottom: Float
    ) {
        val drawnHeight = calculateHeightToDraw(layout, bottom - top)
        val drawingX = drawingRect.left + itemHorizontalPadding
        canvas.withTranslation(drawingX, top) {
            clipRect(
                0f,
                0f,
                drawingRect.width() - itemHorizontalPadding,
                drawnHeight
            )
            layout.draw(canvas)
        }
    }

    // Returns the bottom of the last line that fits entirely, so a line is never cut in half. It
    // returns 0 when even the first line is too tall, which makes the clip empty. Example: line
    // bottoms 18, 36 and 54 with 40 available give 36, showing two lines.
    private fun calculateHeightToDraw(layout: StaticLayout, availableHeight: Float): Float {
        var drawnHeight = 0
        for (x in 0 until layout.lineCount) {
            if (layout.getLineBottom(x) > availableHeight) break
            drawnHeight = layout.getLineBottom(x)
        }
        return drawnHeight.toFloat()
    }

    // Places the duration itemVerticalPadding above the item's bottom edge and clips to the
    // layout's own height.
    private fun drawCalendarItemDuration(canvas: Canvas, layout: StaticLayout) {
        val drawingX = drawingRect.left + itemHorizontalPadding
        val drawingY = drawingRect.bottom - layout.height - itemVerticalPadding

        canvas.withTranslation(drawingX, drawingY) {
            clipRect(
                0f,
                0f,
                drawingRect.width() - itemHorizontalPadding,
                layout.height.toFloat()
            )
            layout.draw(canvas)
        }
    }

    // Icons sit at the bottom right, on the same row as the duration.
    private fun drawCalendarItemIcons(
        canvas: Canvas,
        durationWidth: Float,
        hasTags: Boolean,
        isBillable: Boolean
    ) {
        // Skips both icons when the duration text, three paddings and two icon slots would not fit
        // in the item width, even when only one icon would be drawn.
        if (durationWidth + 3 * itemHorizontalPadding + 2f * iconSize >= drawingRect.width()) {
            return
        }
        // The billable icon always takes the rightmost slot. The tags icon moves one slot left
        // only when a billable icon is present. Example: right 300, padding 8 and icon 16 put the
        // billable icon at 276, and the tags icon at 252 when billable or at 276 otherwise.
        val billablePadding = if (isBillable) itemHorizontalPadding * 2 else itemHorizontalPadding
        val billableIconsWidth = if (isBillable) 2f * iconSize else iconSize
        val tagsX = drawingRect.right - billablePadding - billableIconsWidth
        val billableX = drawingRect.right - itemHorizontalPadding - iconSize

        val tint = primaryTextColor
        // iconsPaint is shared with the event icon, so its tint is set again before drawing.
        iconsPaint.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)

        if (hasTags) {
            canvas.drawBitmap(hasTagsIconBitmap, tagsX, drawingRect.bottom - iconSize - itemVerticalPadding, iconsPaint)
        }

        if (isBillable) {
            canvas.drawBitmap(
                isBillableIconBitmap,
                billableX,
                drawingRect.bottom - iconSize - itemVerticalPadding,
                iconsPaint
            )
        }
    }

    // Overlays the gradient on a band itemVerticalPadding tall, starting at offset, to fade text
    // that runs into the duration row.
    private fun drawBottomPartShadow(canvas: Canvas, offset: Float) {
        canvas.withTranslation(drawingRect.left, offset) {
            clipRect(
                0f,
                0f,
                drawingRect.width(),
                itemVerticalPadding
            )
            canvas.drawPaint(shadowPaint)
        }
    }

    // Draws each handle twice: a white filled circle, then an outline over it. The start handle
    // sits on the top edge near the right and the end handle on the bottom edge near the left,
    // each only when that boundary falls on date. Running entries never get an end handle.
    private fun drawEditingHandles(canvas: Canvas, calendarItem: CalendarItem) {
        val isRunningTimeEntry = calendarItem.isRunning
        val startTimeIsOnDate = startTimeIsOnDate(calendarItem)
        val endTimeIsOnDate = endTimeIsOnDate(calendarItem)

        itemPaint.color = Color.WHITE
        itemPaint.style = Paint.Style.FILL_AND_STROKE

        if (startTimeIsOnDate)
            canvas.drawCircle(
                drawingRect.right - editingHandlesHorizontalMargins,
                drawingRect.top,
                editingHandlesRadius,
                itemPaint
            )
        if (!isRunningTimeEntry && endTimeIsOnDate)
            canvas.drawCircle(
                drawingRect.left + editingHandlesHorizontalMargins,
                drawingRect.bottom,
                editingHandlesRadius,
                itemPaint
            )

        // A stroke width of 0 draws a hairline, one pixel wide whatever the canvas scale.
        itemPaint.style = Paint.Style.STROKE
        itemPaint.strokeWidth = 0f

        // Unsaved new entries take newTimeEntryEditingHandleColor for the outline; other entries
        // take their own item color.
        val handleStrokeColor = when {
            isNewTimeEntry(calendarItem) -> newTimeEntryEditingHandleColor
            else -> calendarItem.colorString.toColorOrDefault()
        }

        itemPaint.color = handleStrokeColor

        if (startTimeIsOnDate)
            canvas.drawCircle(
                drawingRect.right - editingHandlesHorizontalMargins,
                drawingRect.top,
                editingHandlesRadius,
                itemPaint
            )
        if (!isRunningTimeEntry && endTimeIsOnDate)
            canvas.drawCircle(
                drawingRect.left + editingHandlesHorizontalMargins,
                drawingRect.bottom,
                editingHandlesRadius,
                itemPaint
            )
    }

    // Labels the start and end times at the item's top and bottom edges, each baseline one descent
    // below its edge. A missing end time is shown as the current time.
    private fun drawHourIndicators(canvas: Canvas, calendarItem: CalendarItem) {
        if (startTimeIsOnDate(calendarItem))
            canvas.drawText(
                TimeFormats.formatForDisplayingTime(calendarItem.startTime, use24HoursFormat),
                editingHoursLabelsStartMargin,
                drawingRect.top + hourLabelsPaint.descent(),
                hourLabelsPaint
            )
        if (endTimeIsOnDate(calendarItem))
            canvas.drawText(
                TimeFormats.formatForDisplayingTime(calendarItem.endTime ?: OffsetDateTime.now(), use24HoursFormat),
                editingHoursLabelsStartMargin,
                drawingRect.bottom + hourLabelsPaint.descent(),
                hourLabelsPaint
            )
    }

    // Description layouts are cached under the description text itself. The paint lambda changes
    // the shared textPaint's color and size before copying it, and only runs when a new layout is
    // built.
    private fun getCalendarItemDescriptionLayout(calendarItem: CalendarItem, availableWidth: Float): StaticLayout? =
        getStaticLayout(
            calendarItem,
            availableWidth,
            descriptionTextLayouts,
            ::getCalendarItemDescriptionSpannable,
            keySelector = { textSpan -> textSpan },
            { paint ->
                TextPaint(
                    paint.apply {
                        color = primaryTextColor
                        textSize = descriptionFontSize
                    }
                )
            }
        )

    // Cached under the description plus the color string rather than under the project text, so
    // items with both values equal share one slot and replace each other there. getStaticLayout
    // still rebuilds when the stored text differs.
    private fun getCalendarItemProjectTaskClientLayout(
        calendarItem: CalendarItem,
        availableWidth: Float
    ): StaticLayout? = getStaticLayout(
        calendarItem,
        availableWidth,
        projectTaskClientTextLayouts,
        ::getCalendarItemProjectTaskClientSpannable,
        keySelector = { calendarItem.description + ":" + calendarItem.colorString },
        { paint ->
            TextPaint(
                paint.apply {
                    color = calendarItem.colorString.toColorOrDefault()
                    textSize = projectTaskClientFontSize
                }
            )
        }
    )

    // Duration layouts are cached under the formatted duration, so items with equal durations
    // share one layout.
    private fun getCalendarItemDurationLayout(calendarItem: CalendarItem, availableWidth: Float): StaticLayout? =
        getStaticLayout(
            calendarItem,
            availableWidth,
            durationTextLayouts,
            ::getCalendarItemDurationSpannable,
            keySelector = { textSpan -> textSpan },
            { paint ->
                TextPaint(
                    paint.apply {
                        color = primaryTextColor
                        textSize = durationFontSize
                    }
                )
            }
        )

    // Spans the whole description with primaryTextColor and a medium sans-serif face. An empty
    // description gives empty spans.
    private fun getCalendarItemDescriptionSpannable(calendarItem: CalendarItem): SpannableString {
        val textColor = primaryTextColor
        val text = calendarItem.description
        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(textColor),
                0,
                text.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            setSpan(
                TypefaceSpan("sans-serif-medium"),
                0,
                text.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    // Builds "project: task · client" from whichever parts exist. Everything before the client
    // part takes the item color, and the client part takes secondaryTextColor. Example: project
    // Web, task Design and client North give "Web: Design · North" with clientStart 11, so indices
    // 0 to 11 take the item color. Without a project view model the text is empty.
    private fun getCalendarItemProjectTaskClientSpannable(calendarItem: CalendarItem): SpannableString {
        val projectColor = calendarItem.colorString.toColorOrDefault()
        val clientColor = secondaryTextColor

        val projectViewModel = calendarItem.projectViewModel

        var clientStart = 0
        val text = buildString {
            projectViewModel?.projectName?.let { append(it) }

            projectViewModel?.taskName?.let { append(": $it") }

            // Recorded before the client is appended, so it marks where the client part begins.
            clientStart = length

            projectViewModel?.clientName?.let { append(" · $it") }
        }

        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(projectColor),
                0,
                clientStart,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // With no client name the client span is skipped, leaving only the project span.
            if (!projectViewModel?.clientName.isNullOrBlank()) {
                setSpan(
                    ForegroundColorSpan(clientColor),
                    clientStart,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    // Formats the duration at the current time. An item with no stored duration always uses
    // DurationFormat.Improved, whatever durationFormat is set to.
    private fun getCalendarItemDurationSpannable(item: CalendarItem): SpannableString {
        val duration = duration(item, OffsetDateTime.now())

        val text = durationFormatter.format(
            duration = duration,
            durationFormat = durationFormat.takeIf { item.duration != null } ?: DurationFormat.Improved
        )

        val durationColor = primaryTextColor

        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(durationColor),
                0,
                text.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    // Builds the text through spannableBuilder and derives the cache key from it with keySelector.
    // A cached layout is reused only when its width is within 0.1 of the requested width and its
    // text matches; otherwise a new layout replaces it under the same key. Returns null for a
    // width of zero or less.
    private fun getStaticLayout(
        calendarItem: CalendarItem,
        availableWidth: Float,
        mutableLayoutMap: MutableMap<String, StaticLayout>,
        spannableBuilder: (CalendarItem) -> SpannableString,
        keySelector: (String) -> String,
        paintConfigurator: (Paint) -> TextPaint
    ): StaticLayout? {
        if (availableWidth <= 0) return null

        val spannable = spannableBuilder(calendarItem)
        val text = spannable.toString()
        val key = keySelector(text)

        mutableLayoutMap[key]?.let { staticLayout ->
            if (abs(staticLayout.width - availableWidth) <= 0.1 && staticLayout.text.toString() == text) return staticLayout
        }

        val paint = paintConfigurator(textPaint)
        // Built with a line spacing multiplier of 1, no extra spacing and font padding included,
        // and with END truncation using availableWidth as the ellipsis width. The float width is
        // truncated to whole pixels.
        return StaticLayout(
            spannable,
            0,
            text.length,
            paint,
            availableWidth.toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            true,
            TextUtils.TruncateAt.END,
            availableWidth.toInt()
        ).also { staticLayout -> mutableLayoutMap[key] = staticLayout }
    }

    // Maps hours to a y offset: 9.5 hours at currentHourHeight 60 gives 570.
    private fun calculateHourHeight(hour: Float) = hour * currentHourHeight

    // Only time entries carry a project view model. Placeholders and events return null, which
    // leaves the project line empty.
    @Suppress("ReturnCount")
    private val CalendarItem.projectViewModel
        get() = when (this) {
            is CalendarItem.TimeEntry -> projectViewModel
            is CalendarItem.SelectedItem.TimeEntry -> projectViewModel
            is CalendarItem.SelectedItem.Placeholder,
            is CalendarItem.CalendarEvent,
            is CalendarItem.SelectedItem.CalendarEvent -> null
        }

    private fun isTimeEntry(calendarItem: CalendarItem) =
        calendarItem is CalendarItem.TimeEntry || calendarItem is CalendarItem.SelectedItem.TimeEntry

    private fun isCalendarEvent(calendarItem: CalendarItem) =
        calendarItem is CalendarItem.CalendarEvent || calendarItem is CalendarItem.SelectedItem.CalendarEvent

    private fun isPlaceholder(calendarItem: CalendarItem) =
        calendarItem is CalendarItem.SelectedItem.Placeholder

    // A new entry is a selected time entry whose editable entry has not been persisted yet. It
    // gets its own fill and handle colors.
    private fun isNewTimeEntry(calendarItem: CalendarItem): Boolean =
        calendarItem is CalendarItem.SelectedItem.TimeEntry && calendarItem.selectedItem.editableTimeEntry.wasNotYetPersisted()

    // Compares the start, converted by toZoneOffsetOnSameInstant, with the displayed date. The
    // result decides whether the start handle and start label are drawn.
    private fun startTimeIsOnDate(calendarItem: CalendarItem): Boolean =
        calendarItem.startTime.toZoneOffsetOnSameInstant().toLocalDate() == date

    // A null end time makes the left side null, so this is false whenever date is set.
    private fun endTimeIsOnDate(calendarItem: CalendarItem): Boolean =
        calendarItem.endTime?.toZoneOffsetOnSameInstant()?.toLocalDate() == date

    // A null color string falls back to defaultItemColor. A string that toColorInt cannot parse
    // throws IllegalArgumentException instead of falling back.
    private fun String?.toColorOrDefault(): Int = this?.toColorInt() ?: defaultItemColor
    // Replaces the alpha with the opacity, clamped to 0..1, scaled to 255 and truncated: 0.24
    // gives 61 and 0.2 gives 51.
    private fun Int.withOpacity(opacity: Float): Int = ColorUtils.setAlphaComponent(
        this,
        (255 * opacity.coerceIn(0f, 1f)).toInt()
    )
}
