package com.weltera.calendar.datepicker.ui

import androidx.lifecycle.ViewModel
import app.calendar.CalendarState
import app.calendar.action.CalendarAction
import com.weltera.komposable.architecture.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The calendar's date picker (week stripe and day headers). Its actions (a day selected, the week
 * stripe swiped) are calendar actions, so it works on the same calendar store as the day pages;
 * every Store member is delegated unchanged.
 */
@HiltViewModel
class CalendarDatePickerStoreViewModel @Inject constructor(
    private val store: Store<CalendarState, CalendarAction>
) : ViewModel(), Store<CalendarState, CalendarAction> by store
