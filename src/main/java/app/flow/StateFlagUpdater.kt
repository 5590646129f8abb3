/*
 * Sets the isDragging flag of a calendar layout state from the top of a destination back stack.
 * The last list element counts as the top. When that element is one of the first listed group, the
 * flag becomes true. Otherwise it becomes false, including for an empty stack.
 */
package app.flow

import androidx.compose.runtime.State
import app.destination.Destination
import app.state2.CalendarLayoutState

internal fun stateFlagUpdater(
    stateFlow: State<List<Destination>>,
    loadingHolder: CalendarLayoutState,
) {
    // An empty list gives null, which makes the flag false.
    val lastOrNull = stateFlow.value.lastOrNull()
    // True only when the topmost destination is one of the first group below.
    val valueFalse =
        lastOrNull != null && when (lastOrNull) {
            // Object destinations match by equality, while types that carry data match with is, so
            // any instance of those types counts.
            Destination.TorveRio -> true
            is Destination.ContextualMenu -> true
            Destination.EndOfTrial -> true
            is Destination.FrozenOrganization -> true
            is Destination.PomodoroStartEdit -> true
            is Destination.Project -> true
            is Destination.StartEdit -> true
            is Destination.FavoriteCreation -> true
            is Destination.AddEditGoal -> true
            is Destination.WorkspaceOwnerWarning -> true
            Destination.About,
            Destination.Calendar,
            Destination.CalendarSettings,
            Destination.Feedback,
            Destination.NoWorkspace,
            Destination.OutdatedApp,
            Destination.PasswordReset,
            Destination.PomodoroBreaksProjectSettings,
            Destination.PomodoroBreaksSettings,
            Destination.PomodoroBreaksTagSettings,
            Destination.PomodoroFullscreen,
            Destination.PomodoroNotificationRationale,
            Destination.PomodoroSettings,
            Destination.Reports,
            is Destination.SettingsTab,
            is Destination.SettingsCustomizableDurationSelection,
            is Destination.SettingsCustomizableIntSelection,
            is Destination.SettingsDialog,
            is Destination.SettingsTextPicker,
            is Destination.Sync,
            Destination.PermissionOnboarding,
            is Destination.GoalCongratulations, Destination.Terms,
            Destination.SignUp, Destination.Login, Destination.SsoLogin, Destination.SsoLink, Destination.SsoWelcome,
            Destination.Timer2, is Destination.TokenReset,
            Destination.Welcome,
            is Destination.WorkspacePlan,
            Destination.WorkspaceSettings,
            Destination.DeleteAccount,
            Destination.DefaultHealthConnectProjectSettings,
            Destination.DefaultHealthConnectTagSettings,
            Destination.PromptRunningTimeEntryModeSettings,
            Destination.HealthConnectSettings,
            Destination.TeamSelection,
            Destination.TeamInvitation,
            Destination.ProjectSelection,
            Destination.ClientSelection,
            Destination.BillableSelection,
            Destination.QRCodeScanner,
            -> false
        }
    // The flag is overwritten on each call, so it only reflects the stack as of the latest call.
    // For example, [Timer2, StartEdit(...)] gives true, and after a pop to [Timer2] the next call
    // gives false.
    loadingHolder.isDragging.value = valueFalse
}
