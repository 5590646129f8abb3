/*
 * Builds the calendar header view state from the wrapped store, whose Store members it also
 * forwards. The header selector, the date selection selector and the context's calendar mode are
 * combined into one CalendarHeadersViewState, while initialViewState supplies null header and
 * selection with Classic mode.
 */
package com.weltera.calendar.datepicker.ui

import androidx.lifecycle.ViewModel
import calendar.CalendarAction
import calendar.CalendarState
import calendarheaders.CalendarHeadersViewState
import calendarmode.CalendarMode
import flows.selectState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import selectors.DateSelectionSelector
import selectors.HeaderStateSelector
import com.weltera.komposable.architecture.Store
import viewstate.HasViewState

class CalendarHeadersStoreViewModel(
    private val store: Store<CalendarState, CalendarAction>,
    headerStateSelector: HeaderStateSelector,
    dateSelectionSelector: DateSelectionSelector
) : ViewModel(), HasViewState<CalendarHeadersViewState>, Store<CalendarState, CalendarAction> by store {

    private val headerState = CalendarHeadersViewState(null, null, CalendarMode.Classic)

    override val initialViewState: CalendarHeadersViewState
        get() = headerState

    /**
     * combine emits only after all three flows have emitted, then again whenever any of them does.
     */
    override val viewState = combine(
        store.state.selectState(headerStateSelector),
        store.state.selectState(dateSelectionSelector),
        store.state.map { it.context.calendarMode }
    ) { header, headerDateSelection, calendarMode ->
        CalendarHeadersViewState(header, headerDateSelection, calendarMode)
    }
}
