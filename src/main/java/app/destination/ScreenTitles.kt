/*
 * Maps each Destination to a human-readable title string, for example "Start/Edit" or "Settings
 * Dialog (…)". Parameterless destinations are matched by identity. Destinations that carry data
 * are matched with `is`. Some of them build their title from that data, such as the sync step, a
 * setting's title, an organization id or a goal name.
 */
package app.destination

import app.timeentry2.OAuthStep
import app.timeentry2.settingTitle

/**
 * The when is an expression with no else branch. Adding any Destination case therefore stops this
 * from compiling until the new case is given a title here. Titles are fixed English literals, not
 * string resources. Two destinations that carry different parameters get the same title unless
 * their branch reads the parameter.
 */
fun Destination.titleOf(): String = when (this) {
    Destination.Welcome -> "Welcome"
    Destination.Terms -> "Terms"
    Destination.SignUp -> "Sign Up"
    Destination.Login -> "Login"
    Destination.SsoLogin -> "SSO Login"
    Destination.SsoLink -> "SSO Link"
    Destination.SsoWelcome -> "SSO Welcome"
    is Destination.Sync -> "Sync (" + when (parameter) {
        OAuthStep.AfterLogin -> "After Login"
        OAuthStep.AfterSignUp -> "After Sign Up"
        is OAuthStep.ExchangeAccessToken -> "Exchange Access Token"
    } + ")"
    Destination.PermissionOnboarding -> "Permission Onboarding"
    Destination.Timer2 -> "Timer"
    is Destination.StartEdit -> "Start/Edit"
    is Destination.PomodoroStartEdit -> "Pomodoro Start/Edit"
    Destination.PomodoroFullscreen -> "Pomodoro Fullscreen"
    is Destination.Project -> "Project"
    Destination.Reports -> "Reports"
    Destination.Calendar -> "Calendar"
    is Destination.ContextualMenu -> "Contextual Menu"
    is Destination.SettingsTab.Main -> "Settings"
    is Destination.SettingsTab.Notifications -> "Notifications Settings"
    is Destination.SettingsDialog -> "Settings Dialog (${parameter.settingTitle()})"
    is Destination.SettingsTextPicker -> "Settings Text Dialog (${parameter.settingTitle()})"
    Destination.CalendarSettings -> "Calendar Settings"
    Destination.HealthConnectSettings -> "Health Connect Settings"
    Destination.DefaultHealthConnectProjectSettings -> "Default Health Connect project settings"
    Destination.DefaultHealthConnectTagSettings -> "Default Health Connect tag settings"
    Destination.PomodoroSettings -> "Pomodoro Settings"
    Destination.WorkspaceSettings -> "Workspace Settings"
    Destination.Feedback -> "Feedback"
    Destination.PasswordReset -> "Password Reset"
    Destination.About -> "About"
    is Destination.WorkspacePlan -> "Workspace Plan"
    is Destination.TokenReset -> "Token Reset"
    Destination.OutdatedApp -> "Outdated App"
    Destination.NoWorkspace -> "No Workspace"
    Destination.TorveRio -> "Connect Calendars"
    Destination.EndOfTrial -> "End of Trial"
    is Destination.FrozenOrganization -> "Frozen organization ${parameter.id}"
    is Destination.SettingsCustomizableDurationSelection ->
        "Settings Customizable Duration Dialog (${parameter.settingTitle()})"
    is Destination.SettingsCustomizableIntSelection ->
        "Settings Customizable Int Dialog (${parameter.settingTitle()})"
    is Destination.FavoriteCreation -> "Favorite creation"
    is Destination.GoalCongratulations -> "Goal Congratulations"
    is Destination.AddEditGoal -> "Add/Edit Goal ${parameter.name}"
    Destination.PomodoroBreaksSettings -> "Pomodoro Breaks Settings"
    Destination.PomodoroBreaksProjectSettings -> "Pomodoro Breaks Project Settings"
    Destination.PomodoroBreaksTagSettings -> "Pomodoro Breaks Tag Settings"
    Destination.PomodoroNotificationRationale -> "Pomodoro Notification Rationale"
    Destination.DeleteAccount -> "Delete Account"
    Destination.WorkspaceOwnerWarning -> "Workspace Owner Warning"
    Destination.PromptRunningTimeEntryModeSettings -> "Prompt Running Time Entry Mode Settings"
    Destination.QRCodeScanner -> "QR Code Scanner"
    Destination.TeamSelection -> "Team Selection"
    Destination.TeamInvitation -> "Team Invitation"
    Destination.ProjectSelection -> "Project Selection"
    Destination.ClientSelection -> "Client Selection"
    Destination.BillableSelection -> "Billable Selection"
}
