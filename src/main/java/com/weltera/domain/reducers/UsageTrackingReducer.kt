package com.weltera.domain.reducers

import com.weltera.calendar.calendarday.domain.CalendarDayAction
import app.calendar.UiAction as CalendarAction
import com.weltera.calendar.contextualmenu.domain.ContextualMenuAction
import com.weltera.calendar.datepicker.domain.CalendarDatePickerAction
import app.action.AppAction
import app.action.AppState
import com.weltera.domain.effects.TrackFeatureUsageEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.Feature
import com.weltera.reports.domain.ReportsAction
import app.timer2.Action as TimerAction
import com.weltera.timer.log.domain.TimeEntriesLogAction

import javax.inject.Inject

class UsageTrackingReducer @Inject constructor(
    private val trackUsageEffect: TrackFeatureUsageEffect.Factory
) : Reducer<AppState, AppAction> {

    /**
     * Never changes state; it maps selected actions to a tracked feature and emits one tracking
     * effect, or none.
     */
    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> {

        // Only calendar, timer, reports and explicit feature-executed actions can be tracked;
        // anything else yields null.
        val feature = when (action) {
            is AppAction.Calendar -> action.toFeatureAction()
            is AppAction.Timer -> action.toFeatureAction()
            is AppAction.Reports -> action.toFeatureAction()
            is AppAction.FeatureExecuted -> action.feature
            else -> null
        }

        return feature?.let { effectOf(trackUsageEffect.create(it)) } ?: noEffect()
    }

    private fun AppAction.Timer.toFeatureAction(): Feature? = when (action) {
        is TimerAction.TimeEntriesLog -> action.action.toFeatureAction()
        else -> null
    }

    /**
     * Only the settings button in the time entries log is tracked, recorded as leaving the timer.
     */
    private fun TimeEntriesLogAction.toFeatureAction(): Feature? = when (this) {
        TimeEntriesLogAction.OpenSettingsButtonTapped -> Feature.Timer.Leave
        else -> null
    }

    private fun AppAction.Reports.toFeatureAction(): Feature? = when (action) {
        // Only the settings button in reports is tracked, recorded as leaving reports.
        ReportsAction.OpenSettingsButtonTapped -> Feature.Reports.Leave
        else -> null
    }

    private fun AppAction.Calendar.toFeatureAction(): Feature? = when (action) {
        is CalendarAction.CalendarDay -> action.action.toFeatureAction()
        is CalendarAction.ContextualMenu -> action.action.toFeatureAction()
        is CalendarAction.DatePicker -> action.action.toFeatureAction()
        else -> null
    }

    /**
     * Exhaustive without an else, so adding a new date picker action will not compile until it is
     * mapped here.
     */
    private fun CalendarDatePickerAction.toFeatureAction(): Feature.Calendar = when (this) {
        CalendarDatePickerAction.OpenSettingsButtonTapped -> Feature.Calendar.Leave
        is CalendarDatePickerAction.DaySelected -> Feature.Calendar.SelectDayFromHeader
        is CalendarDatePickerAction.DaySwiped -> Feature.Calendar.SwipeDay
        is CalendarDatePickerAction.WeekStripeSwiped -> Feature.Calendar.SwipeDayHeader
    }

    /**
     * Buttons not listed here are not tracked.
     */
    private fun ContextualMenuAction.toFeatureAction(): Feature? = when (this) {
        ContextualMenuAction.ContinueButtonTapped -> Feature.Calendar.ContextualMenu.ContinueAction
        ContextualMenuAction.CopyAsTimeEntryButtonTapped -> Feature.Calendar.ContextualMenu.CopyAsTimeEntry
        ContextualMenuAction.DeleteButtonTapped -> Feature.Calendar.ContextualMenu.Delete
        ContextualMenuAction.DuplicateButtonTapped -> Feature.Calendar.ContextualMenu.Duplicate
        ContextualMenuAction.EditButtonTapped -> Feature.Calendar.ContextualMenu.Edit
        ContextualMenuAction.StartFromEventButtonTapped -> Feature.Calendar.ContextualMenu.StartFromEvent
        ContextualMenuAction.StopButtonTapped -> Feature.Calendar.ContextualMenu.Stop
        else -> null
    }

    private fun CalendarDayAction.toFeatureAction(): Feature? = when (this) {
        // A long-press span becomes a created time entry; other day actions not listed are not
        // tracked.
        CalendarDayAction.CreateTimeEntryFromSpan -> Feature.Calendar.LongPressToCreateTimeEntry
        is CalendarDayAction.ItemTapped -> Feature.Calendar.CalendarItemTapped
        is CalendarDayAction.TimeEntryDragged -> Feature.Calendar.CalendarItemDragged
        is CalendarDayAction.StartTimeDragged -> Feature.Calendar.CalendarItemStartTimeDragged
        is CalendarDayAction.StopTimeDragged -> Feature.Calendar.CalendarItemStopTimeDragged
        else -> null
    }
}
