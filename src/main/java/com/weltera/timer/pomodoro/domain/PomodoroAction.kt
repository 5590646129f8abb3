/*
 * Lists the events the pomodoro feature handles: focus and break controls, automatic stops,
 * fullscreen, settings, notification-permission steps, and wrappers that carry time-entry and
 * start/edit actions into the pomodoro flow. The toTimerActionOrNull extension turns any of them
 * into a timer store action, and describe() gives each one a text label.
 */
package com.weltera.timer.pomodoro.domain

import app.timeentry.TimeEntryEditAction
import app.timeentry2.PomodoroInfo
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryActionSource
import app.timer2.Action as TimerAction
import loadable.ActionWrapper

sealed class PomodoroAction {

    data object StartFocusSession : PomodoroAction()

    data object EndFocusSession : PomodoroAction()

    data object EndPomodoroSession : PomodoroAction()

    data object StartBreak : PomodoroAction()

    data object SkipBreak : PomodoroAction()

    data object StopRunningBreak : PomodoroAction()

    data object Reset : PomodoroAction()

    data object TimeEntryClicked : PomodoroAction()

    data object AutoStopFocusSession : PomodoroAction()

    data object AutoStopBreak : PomodoroAction()

    data object Fullscreen : PomodoroAction()

    data object ExitFullscreen : PomodoroAction()

    /**
     * The Tapped variants are separate objects from StartFocusSession, StopRunningBreak and
     * EndFocusSession, so a tap and the plain action are distinct values.
     */
    data object StartFocusSessionTapped : PomodoroAction()

    data object StopRunningBreakTapped : PomodoroAction()

    data object EndFocusSessionTapped : PomodoroAction()

    data object CancelConfirmableAction : PomodoroAction()

    /**
     * Carries the pending PomodoroState.ConfirmableAction that was confirmed, while
     * CancelConfirmableAction carries none.
     */
    data class ConfirmAction(val confirmableAction: PomodoroState.ConfirmableAction) : PomodoroAction()

    data object OpenSettings : PomodoroAction()

    data object ToggleSound : PomodoroAction()

    data object SettingsUpdated : PomodoroAction()

    /**
     * followUpAction is null when there is none. Because it is itself a PomodoroAction, it may
     * even be another StoredPomodoroInfoUpdated.
     */
    data class StoredPomodoroInfoUpdated(
        val pomodoroInfo: PomodoroInfo,
        val followUpAction: PomodoroAction?
    ) : PomodoroAction()

    // Permissions

    data object OnDenyNotificationsTapped : PomodoroAction()
    data object OnAllowNotificationsTapped : PomodoroAction()
    data class NotificationPermissionReceived(val granted: Boolean) : PomodoroAction()
    data object OnNotificationRationaleAppeared : PomodoroAction()

    /**
     * Implements TimeEntryActionSource by exposing the wrapped timeEntryAction as currentAction,
     * so the getter always returns the constructor value.
     */
    data class TimeEntryHandling(val timeEntryAction: TimeEntryAction) : PomodoroAction(),
        TimeEntryActionSource {
        override val currentAction: TimeEntryAction
            get() = timeEntryAction
    }

    /**
     * Wraps a start/edit action of the dialog opened from the pomodoro screen; the start/edit
     * reducer handles it against the pomodoro state.
     */
    data class StartEditHandling(override val action: TimeEntryEditAction) : PomodoroAction(),
        ActionWrapper<TimeEntryEditAction>
}

/**
 * The timer store's action for this pomodoro action; the pomodoro store forwards every action
 * wrapped in PomodoroSession.
 */
fun PomodoroAction.toTimerActionOrNull(): TimerAction? = TimerAction.PomodoroSession(this)
