/*
 * Converts between start/edit actions and the shared time entry actions. toStartEditAction wraps a
 * time entry action in TimeEntryHandling and toTimeEntryActionOrNull unwraps it, so each undoes
 * the other.
 */
package com.weltera.timer.startedit.domain

import app.timeentry.TimeEntryEditAction
import app.timeentry3.TimeEntryAction

/**
 * The start/edit dialog's action: the timer store wraps it in TimerAction.StartEditTimeEntry and
 * the pomodoro store in PomodoroAction.StartEditHandling, both of which take TimeEntryEditAction.
 */
typealias StartEditAction = TimeEntryEditAction

/**
 * The shared time entry action this start/edit action carries, or null for the dialog's own
 * actions.
 */
fun StartEditAction.toTimeEntryActionOrNull(): TimeEntryAction? =
    (this as? TimeEntryEditAction.TimeEntryHandling)?.timeEntryAction

fun TimeEntryAction.toStartEditAction(): StartEditAction = TimeEntryEditAction.TimeEntryHandling(this)
