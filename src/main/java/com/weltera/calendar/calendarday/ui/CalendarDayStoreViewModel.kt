package com.weltera.calendar.calendarday.ui

import androidx.lifecycle.ViewModel
import app.calendar.CalendarState
import app.calendar.action.CalendarAction
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The calendar day screen's store, kept at activity scope so the day pages share it. Besides the
 * delegated Store members it keeps the view-only scroll state that outlives each page: the scroll
 * offset (null until a page has scrolled), the hour height (0 until a page has measured one),
 * whether a page is scrolling, and a pending request to scroll to the current hour.
 */
@HiltViewModel
class CalendarDayStoreViewModel @Inject constructor(
    private val store: Store<CalendarState, CalendarAction>
) : ViewModel(), Store<CalendarState, CalendarAction> by store {
    val scrollOffset = MutableStateFlow<Float?>(null)
    val hourHeight = MutableStateFlow(0f)
    val isScrolling = MutableStateFlow(false)
    val shouldScrollToCurrentHour = MutableStateFlow(false)
}
