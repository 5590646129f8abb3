/*
 * Hosts the CalendarDatePicker composable and gives it two activity-scoped stores plus four
 * injected helpers. Hilt_CalendarDatePickerFragment fills the @Inject fields in onAttach, so all
 * four are set when onCreateView builds the compose view.
 */
package com.weltera.calendar.datepicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import calendar.datepicker.DatePickerSelector
import calendar.datepicker.DayHeaderSelector
import com.weltera.calendar.calendarday.ui.CalendarDayStoreViewModel
import com.weltera.calendar.datepicker.ui.composable.CalendarDatePicker
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.formatting.DurationFormatter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import time.TimeService

/**
 * The calendar's top bar: the selected day's header with its tracked time, and the week stripe to
 * pick a day. Both stores are activity-scoped, shared with the calendar day pages.
 */
@AndroidEntryPoint
class CalendarDatePickerFragment : Hilt_CalendarDatePickerFragment() {
    @Inject
    lateinit var datePickerSelector: DatePickerSelector

    @Inject
    lateinit var dayHeaderSelector: DayHeaderSelector

    @Inject
    lateinit var timeService: TimeService

    @Inject
    lateinit var durationFormatter: DurationFormatter

    /**
     * Both come from the host activity's view-model store, so they outlive this fragment's view
     * and are the same instances other fragments of the activity receive.
     */
    private val datePickerStore: CalendarDatePickerStoreViewModel by activityViewModels()
    private val calendarDayStore: CalendarDayStoreViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup = inflater.createComposeView {
        // The arguments are positional, so their order must follow CalendarDatePicker's parameter
        // list.
        CalendarDatePicker(
            datePickerStore,
            calendarDayStore,
            datePickerSelector,
            dayHeaderSelector,
            timeService,
            durationFormatter
        )
    }
}
