/*
 * Defines the events the time entries log can receive (taps, swipes, deletions and view signals),
 * each as a subtype of one sealed class. Shared time entry actions join the same stream wrapped in
 * TimeEntryHandling, and the two extension functions wrap and unwrap them. A handler can therefore
 * split log-specific events from forwarded ones with one when or a null check.
 */
package com.weltera.timer.log.domain

import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import app.selection.SwipeDirection
import app.timeentry2.TimeEntry
import timelog.GroupId

sealed class TimeEntriesLogAction {

    data class ContinueButtonTapped(val id: TimeEntry.LocalId) : TimeEntriesLogAction()
    /**
     * Group variants carry every id in the group, while single-entry variants carry one id.
     */
    data class ContinueGroupButtonTapped(val ids: List<TimeEntry.LocalId>) : TimeEntriesLogAction()
    data class TimeEntryTapped(val id: TimeEntry.LocalId, val isPartOfGroup: Boolean) : TimeEntriesLogAction()
    data class TimeEntrySwiped(val id: TimeEntry.LocalId, val direction: SwipeDirection) : TimeEntriesLogAction()
    data class TimeEntryGroupTapped(val ids: List<TimeEntry.LocalId>) : TimeEntriesLogAction()
    data class TimeEntryGroupSwiped(val ids: List<TimeEntry.LocalId>, val direction: SwipeDirection) : TimeEntriesLogAction()
    data class ToggleTimeEntryGroupTapped(val groupId: GroupId) : TimeEntriesLogAction()
    /**
     * A set, so an id given twice is held only once.
     */
    data class CommitDeletion(val ids: Set<TimeEntry.LocalId>) : TimeEntriesLogAction()

    /**
     * Actions without a payload are singleton objects, so equality is identity.
     */
    object AddManualTimeEntryTapped : TimeEntriesLogAction()
    object PulledToRefresh : TimeEntriesLogAction()
    object UndoButtonTapped : TimeEntriesLogAction()
    object OpenSettingsButtonTapped : TimeEntriesLogAction()
    object OnViewReselected : TimeEntriesLogAction()
    object OnViewScrolledToTop : TimeEntriesLogAction()
    object WhatIsIncludedTapped : TimeEntriesLogAction()
    data class SetPomodoroPageSelected(val isSelected: Boolean) : TimeEntriesLogAction()

    /**
     * Wraps a shared time entry action so the log can forward it through the TimeEntryActionSource
     * interface.
     */
    data class TimeEntryHandling(val timeEntryAction: TimeEntryAction) : TimeEntriesLogAction(), TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }
}

/**
 * The shared time entry action this log action carries, or null for the log's own actions.
 */
fun TimeEntriesLogAction.toTimeEntryActionOrNull(): TimeEntryAction? =
    (this as? TimeEntriesLogAction.TimeEntryHandling)?.timeEntryAction

/**
 * Inverse of toTimeEntryActionOrNull: wrapping an action and then unwrapping it gives back the
 * same action.
 */
fun TimeEntryAction.toTimeEntriesLogAction(): TimeEntriesLogAction = TimeEntriesLogAction.TimeEntryHandling(this)
