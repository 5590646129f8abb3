/*
 * Sets up a Balloon tooltip builder for the calendar day page. The tooltip is sized to the free
 * space beside the time entries, and its arrow is placed relative to the first calendar item.
 */
package com.weltera.calendar.calendarday.ui

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.weltera.calendar.R
import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView
import com.weltera.common.extensions.pxToDp

internal class TooltipBuilderConfiguration(
    private val orientation: ArrowOrientation,
    private val fragment: CalendarDayPageFragment,
    private val timeEntriesAvailableSpace: Float,
    private val calendarWidget: CalendarWidgetView
) : Function1<Balloon.Builder, Unit> {
    override fun invoke(balloonBuilder: Balloon.Builder) {
        balloonBuilder.run {
            setLayout(R.layout.persistent_hint_layout_desc_right_aligned)
            setArrowOrientation(orientation)
            setWidthRatio(0.0f)
            // The width is the available space minus the widget's inner spacing on both sides,
            // converted from px to dp; for example, 600 minus 2×20 gives 560.
            setWidth(pxToDp(fragment.requireContext(), timeEntriesAvailableSpace - calendarWidget.innerContentSpacing * 2))
            // The arrow position is a fraction of the tooltip width: half the first item's width
            // divided by the width just set, for example 100/560 ≈ 0.18.
            setArrowPosition(fragment.firstCalendarItemRect.width() / 2f / width)
            setDismissWhenTouchOutside(true)
        }
    }
}
