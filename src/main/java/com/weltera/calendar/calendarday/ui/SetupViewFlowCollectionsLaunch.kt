package com.weltera.calendar.calendarday.ui

import android.view.View
import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView
import `j$`.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.setupViewFlowCollectionsLaunch(
    fragment: CalendarDayPageFragment,
    calendarWidget: CalendarWidgetView,
    calendarEmptyStateView: View,
    date: OffsetDateTime
) = fragment.setupViewFlowCollections(this, calendarWidget, calendarEmptyStateView, date)
