package com.weltera.models.navigation

import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.domain.name

/**
 * Exhaustive when with no else branch, so adding a Route subtype fails compilation until it is
 * given a name here.
 */
fun Route.name(): String {
    return when (this) {
        Route.Welcome -> "Welcome"
        Route.SsoWelcome -> "SSO Welcome"
        Route.Login -> "Login"
        Route.SignUp -> "Sign Up"
        Route.Terms -> "Terms"
        Route.SsoLink -> "SSO Link"
        Route.SsoLogin -> "SSO Login"
        is Route.Sync -> "Sync (${this.parameter.name()})"
        Route.Timer -> "Timer"
        is Route.StartEdit -> "Start/Edit"
        is Route.PomodoroStartEdit -> "Pomodoro Start/Edit"
        Route.PomodoroFullscreen -> "Pomodoro Fullscreen"
        is Route.Project -> "Project"
        Route.Reports -> "Reports"
        Route.Calendar -> "Calendar"
        is Route.ContextualMenu -> "Contextual Menu"
        Route.Settings -> "Settings"
        is Route.SettingsDialog -> "Settings Dialog (${this.parameter.name()})"
        is Route.SettingsTextPicker -> "Settings Text Dialog (${this.parameter.name()})"
        Route.CalendarSettings -> "Calendar Settings"
        Route.PomodoroSettings -> "Pomodoro Settings"
        Route.WorkspaceSettings -> "Workspace Settings"
        Route.CalendarPermissionDenied -> "Calendar Permissions Denied"
        Route.Feedback -> "Feedback"
        Route.PasswordReset -> "Password Reset"
        Route.About -> "About"
        is Route.WorkspacePlan -> "Workspace Plan"
        Route.TokenReset -> "Token Reset"
        Route.OutdatedApp -> "Outdated App"
        Route.NoWorkspace -> "No Workspace"
        Route.TorveRio -> "Connect Calendars"
        Route.EndOfTrial -> "End of Trial"
        is Route.FrozenOrganization -> "Frozen organization " + this.parameter.name
        is Route.SettingsCustomizableDurationSelection -> "Settings Customizable Selection Dialog (${this.parameter.name()})"
    }
}

/**
 * Private so it shadows nothing outside this file; the imported name extension serves the other
 * parameter types.
 */
private fun AuthSyncReason.name(): String {
    return when (this) {
        AuthSyncReason.AfterSignUp -> "After Sign Up"
        AuthSyncReason.AfterLogin -> "After Login"
    }
}
