/*
 * Records feature usage by mapping selected app actions to a Feature value. When one is found, it
 * returns a single effect that tracks it; state is never read or changed. reduce branches on the
 * top-level action kind. Calendar, timer and reports actions go through toFeatureAction extensions
 * that unwrap nested actions one level at a time, and FeatureExecuted events go through toFeature.
 * Each mapping returns null for cases it does not track, and a null at any level yields no effect.
 */
package com.weltera.domain.reducers

import app.calendar.action.CalendarAction as CalendarDayAction
import app.calendar.UiAction as CalendarAction
import calendar2.ContextualAction as ContextualMenuAction
import app.timeentry2.AppEvent
import app.action.AppAction
import app.action.AppState
import com.weltera.domain.effects.TrackFeatureUsageEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.Feature
import app.reports2.ReportEvent as ReportsAction
import app.timer2.Action as TimerAction
import com.weltera.timer.log.domain.TimeEntriesLogAction

import javax.inject.Inject

class UsageTrackingReducer @Inject constructor(
    private val trackUsageEffect: TrackFeatureUsageEffect.Factory
) : Reducer<AppState, AppAction> {

    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> {

        // Only four action kinds are considered. For example, AppAction.Calendar wrapping a
        // contextual-menu DeleteTapped becomes Feature.Calendar.ContextualMenu.Delete. Any other
        // top-level action gives null.
        val feature = when (action) {
            is AppAction.Calendar -> action.toFeatureAction()
            is AppAction.Timer -> action.toFeatureAction()
            is AppAction.Reports -> action.toFeatureAction()
            is AppAction.FeatureExecuted -> action.feature.toFeature()
            else -> null
        }

        // Exactly one effect is returned for a tracked feature, and none otherwise.
        return feature?.let { effectOf(trackUsageEffect.create(it).asAppEffect()) } ?: noEffect()
    }

    /**
     * The tracking effect dispatches nothing, so it runs as an app effect unchanged.
     */
    private fun TrackFeatureUsageEffect.asAppEffect(): Effect<AppAction> {
        // The receiver is captured in a local because inside the anonymous object this refers to
        // the object itself. Without the local, execute would call the wrapper rather than the
        // tracking effect.
        val effect = this
        return object : Effect<AppAction> {
            override suspend fun execute(): AppAction? = effect.execute()
        }
    }

    /**
     * An executed app event counts as the tracked feature of the same name; events no feature
     * counter stands for (sign-ups, billable and widget events) are not tracked here.
     */
    private fun AppEvent.toFeature(): Feature? = when (this) {
        // The mapping goes by event family: ScreenVisit counts as Reports, SuggestionsEvent as
        // Timer, and Action events as Calendar features.
        AppEvent.ScreenVisit.Enter -> Feature.Reports.Enter
        AppEvent.ScreenVisit.Leave -> Feature.Reports.Leave
        AppEvent.SuggestionsEvent.Enter -> Feature.Timer.Enter
        AppEvent.SuggestionsEvent.Leave -> Feature.Timer.Leave
        AppEvent.Action.Enter -> Feature.Calendar.Enter
        AppEvent.Action.Leave -> Feature.Calendar.Leave
        AppEvent.Action.SelectDayFromHeader -> Feature.Calendar.SelectDayFromHeader
        AppEvent.Action.SwipeDay -> Feature.Calendar.SwipeDay
        AppEvent.Action.SwipeDayHeader -> Feature.Calendar.SwipeDayHeader
        AppEvent.Action.LongPressToCreateTimeEntry -> Feature.Calendar.LongPressToCreateTimeEntry
        AppEvent.Action.CalendarItemTapped -> Feature.Calendar.CalendarItemTapped
        AppEvent.Action.CalendarItemDragged -> Feature.Calendar.CalendarItemDragged
        AppEvent.Action.CalendarItemStartTimeDragged -> Feature.Calendar.CalendarItemStartTimeDragged
        AppEvent.Action.CalendarItemStopTimeDragged -> Feature.Calendar.CalendarItemStopTimeDragged
        AppEvent.Action.OpenContextualMenu -> Feature.Calendar.OpenContextualMenu
        // These entry actions map to the same contextual-menu features that ContextualMenuAction
        // taps produce, so a tap and an executed event count toward one feature.
        AppEvent.Action.EntryAction.StartFromEvent -> Feature.Calendar.ContextualMenu.StartFromEvent
        AppEvent.Action.EntryAction.ContinueAction -> Feature.Calendar.ContextualMenu.ContinueAction
        AppEvent.Action.EntryAction.Stop -> Feature.Calendar.ContextualMenu.Stop
        AppEvent.Action.EntryAction.Duplicate -> Feature.Calendar.ContextualMenu.Duplicate
        AppEvent.Action.EntryAction.CopyAsTimeEntry -> Feature.Calendar.ContextualMenu.CopyAsTimeEntry
        AppEvent.Action.EntryAction.Edit -> Feature.Calendar.ContextualMenu.Edit
        AppEvent.Action.EntryAction.Delete -> Feature.Calendar.ContextualMenu.Delete
        else -> null
    }

    /**
     * Only TimeEntriesLog actions are unwrapped; any other timer action gives null.
     */
    private fun AppAction.Timer.toFeatureAction(): Feature? = when (action) {
        is TimerAction.TimeEntriesLog -> action.action.toFeatureAction()
        else -> null
    }

    private fun TimeEntriesLogAction.toFeatureAction(): Feature? = when (this) {
        // Opening settings from the time entries log counts as leaving the timer. This is the same
        // feature a SuggestionsEvent.Leave event records.
        TimeEntriesLogAction.OpenSettingsButtonTapped -> Feature.Timer.Leave
        else -> null
    }

    private fun AppAction.Reports.toFeatureAction(): Feature? = when (action) {
        // Opening settings from reports counts as leaving reports, matching the ScreenVisit.Leave
        // event.
        ReportsAction.OpenSettingsButtonTapped -> Feature.Reports.Leave
        else -> null
    }

    /**
     * Day-view and contextual-menu actions are unwrapped one level; other calendar UI actions give
     * null.
     */
    private fun AppAction.Calendar.toFeatureAction(): Feature? = when (action) {
        is CalendarAction.CalendarDay -> action.action.toFeatureAction()
        is CalendarAction.ContextualMenu -> action.action.toFeatureAction()
        else -> null
    }

    /**
     * Each tap maps to its menu feature by meaning rather than by name. For example, CopyTapped
     * becomes CopyAsTimeEntry, StartTapped becomes StartFromEvent and ContinueTapped becomes
     * ContinueAction.
     */
    private fun ContextualMenuAction.toFeatureAction(): Feature? = when (this) {
        ContextualMenuAction.ContinueTapped -> Feature.Calendar.ContextualMenu.ContinueAction
        ContextualMenuAction.CopyTapped -> Feature.Calendar.ContextualMenu.CopyAsTimeEntry
        ContextualMenuAction.DeleteTapped -> Feature.Calendar.ContextualMenu.Delete
        ContextualMenuAction.DuplicateTapped -> Feature.Calendar.ContextualMenu.Duplicate
        ContextualMenuAction.EditTapped -> Feature.Calendar.ContextualMenu.Edit
        ContextualMenuAction.StartTapped -> Feature.Calendar.ContextualMenu.StartFromEvent
        ContextualMenuAction.StopTapped -> Feature.Calendar.ContextualMenu.Stop
        else -> null
    }

    private fun CalendarDayAction.toFeatureAction(): Feature? = when (this) {
        // The day view also carries the date picker's actions (settings, day and week swipes).
        CalendarDayAction.OpenSettingsButtonTapped -> Feature.Calendar.Leave
        is CalendarDayAction.DaySelected -> Feature.Calendar.SelectDayFromHeader
        is CalendarDayAction.DaySwiped -> Feature.Calendar.SwipeDay
        is CalendarDayAction.WeekStripeSwiped -> Feature.Calendar.SwipeDayHeader
        // Creating an entry from a selected span counts as the long-press creation feature.
        CalendarDayAction.CreateTimeEntryFromSpan -> Feature.Calendar.LongPressToCreateTimeEntry
        is CalendarDayAction.ItemTapped -> Feature.Calendar.CalendarItemTapped
        is CalendarDayAction.TimeEntryDragged -> Feature.Calendar.CalendarItemDragged
        is CalendarDayAction.StartTimeDragged -> Feature.Calendar.CalendarItemStartTimeDragged
        is CalendarDayAction.StopTimeDragged -> Feature.Calendar.CalendarItemStopTimeDragged
        else -> null
    }
}
