/*
 * Maps every PomodoroAction to a readable string. Object actions get fixed labels. Data-class
 * actions embed their payload through string templates, which rely on its toString. For
 * StoredPomodoroInfoUpdated, the follow-up suffix is appended only when followUpAction is
 * non-null.
 */
package com.weltera.timer.pomodoro.domain

fun PomodoroAction.describe(): String {
    // The when has no else branch and is used as an expression over a sealed class, so it must be
    // exhaustive. A new PomodoroAction subclass will not compile until it gets a label here.
    return when (this) {
        // The Tapped actions get labels without the "Pomodoro" prefix, which keeps them distinct
        // from their plain counterparts.
        PomodoroAction.StartFocusSessionTapped -> "Start focus session tapped"
        PomodoroAction.StartFocusSession -> "Pomodoro Start Focus Session"
        PomodoroAction.EndFocusSession -> "Pomodoro End Focus Session"
        PomodoroAction.EndPomodoroSession -> "Pomodoro End Pomodoro Session"
        PomodoroAction.SkipBreak -> "Pomodoro Skip break"
        PomodoroAction.StopRunningBreak -> "Pomodoro Stop Running Break"
        PomodoroAction.StartBreak -> "Pomodoro Start break"
        is PomodoroAction.TimeEntryHandling -> "Pomodoro ${this.timeEntryAction}"
        PomodoroAction.Reset -> "Pomodoro Reset"
        PomodoroAction.TimeEntryClicked -> "Pomodoro Time Entry Clicked"
        PomodoroAction.AutoStopFocusSession -> "Pomodoro Auto Stop Focus Session"
        PomodoroAction.AutoStopBreak -> "Pomodoro Auto Stop Break"
        PomodoroAction.Fullscreen -> "Pomodoro Fullscreen"
        PomodoroAction.ExitFullscreen -> "Pomodoro Exit Fullscreen"
        PomodoroAction.StopRunningBreakTapped -> "Stop running break tapped"
        PomodoroAction.EndFocusSessionTapped -> "Stop focus session tapped"
        PomodoroAction.CancelConfirmableAction -> "Cancel confirmable action"
        is PomodoroAction.ConfirmAction -> "Action confirmed $confirmableAction"
        PomodoroAction.OpenSettings -> "Open Pomodoro Settings Clicked"
        PomodoroAction.ToggleSound -> "Pomodoro toggle Sound Clicked"
        PomodoroAction.SettingsUpdated -> "Pomodoro Settings Updated"
        is PomodoroAction.StoredPomodoroInfoUpdated -> "Pomodoro Info updated $pomodoroInfo" + (followUpAction?.let { "(Follow up: $it)" } ?: "")
        PomodoroAction.OnAllowNotificationsTapped -> "On pomodoro notification permission rationale accepted"
        PomodoroAction.OnDenyNotificationsTapped -> "On pomodoro notification permission rationale denied"
        is PomodoroAction.NotificationPermissionReceived -> "Received pomodoro permission to post notifications $granted"
        PomodoroAction.OnNotificationRationaleAppeared -> "On notification rationale appeared"
        is PomodoroAction.StartEditHandling -> "Pomodoro start/edit $action"
    }
}
