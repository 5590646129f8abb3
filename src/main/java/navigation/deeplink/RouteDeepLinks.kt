/*
 * Maps each Destination to three things: its deep-link URI, a check that two routes are the same
 * kind, and the animation used when it is opened. BackStackOperations uses all three:
 * sameRouteType finds where the old and new back stacks part ways, and each new route is then
 * turned into a DeepLinkAction.Navigate from uriFor and transitionFor. DeepLinkHandler uses the
 * same pair of functions for its top route. Each function is a when expression with no else
 * branch, so it must cover every Destination, and a new Destination has to be added to all three
 * for them to stay exhaustive. The three NavOptions values are top-level properties, built once
 * and shared by every destination that uses them.
 */
package navigation.deeplink

import android.net.Uri
import app.destination.Destination
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.weltera.common.DeepLinkUrls

/**
 * Each URI is read from the matching DeepLinkUrls property. Branches matched with is cover a whole
 * class, and nothing from the instance goes into the URI, so every instance of one class produces
 * the same deep-link request.
 */
fun Destination.uriFor(deepLinks: DeepLinkUrls): Uri = when(this) {
    is Destination.AddEditGoal -> deepLinks.addEditGoal
    // Branches without is name single instances and match by equality, while is branches match any
    // instance of that class.
    Destination.BillableSelection -> deepLinks.billableSelection
    Destination.About -> deepLinks.about
    Destination.CalendarSettings -> deepLinks.calendarSettings
    Destination.ClientSelection -> deepLinks.clientSelection
    Destination.Calendar -> deepLinks.calendar
    Destination.TorveRio -> deepLinks.torveRio
    is Destination.ContextualMenu -> deepLinks.contextualMenu
    Destination.DefaultHealthConnectProjectSettings -> deepLinks.defaultHealthConnectProjectSettings
    Destination.DefaultHealthConnectTagSettings -> deepLinks.defaultHealthConnectTagSettings
    Destination.EndOfTrial -> deepLinks.endOfTrial
    Destination.Feedback -> deepLinks.feedback
    is Destination.FavoriteCreation -> deepLinks.favoriteCreation
    Destination.Timer2 -> deepLinks.timer2
    is Destination.GoalCongratulations -> deepLinks.goalCongratulations
    Destination.HealthConnectSettings -> deepLinks.healthConnectSettings
    Destination.NoWorkspace -> deepLinks.noWorkspace
    Destination.OutdatedApp -> deepLinks.outdatedApp
    Destination.PasswordReset -> deepLinks.passwordReset
    Destination.PermissionOnboarding -> deepLinks.permissionOnboarding
    is Destination.PomodoroStartEdit -> deepLinks.pomodoroStartEdit
    Destination.PomodoroFullscreen -> deepLinks.pomodoroFullscreen
    Destination.PomodoroSettings -> deepLinks.pomodoroSettings
    Destination.PromptRunningTimeEntryModeSettings -> deepLinks.promptRunningTimeEntryModeSettings
    is Destination.Project -> deepLinks.project
    Destination.ProjectSelection -> deepLinks.projectSelection
    Destination.PomodoroBreaksProjectSettings -> deepLinks.pomodoroBreaksProjectSettings
    Destination.PomodoroBreaksSettings -> deepLinks.pomodoroBreaksSettings
    Destination.PomodoroBreaksTagSettings -> deepLinks.pomodoroBreaksTagSettings
    Destination.PomodoroNotificationRationale -> deepLinks.pomodoroNotificationRationale
    is Destination.SettingsDialog -> deepLinks.settingsDialog
    is Destination.SettingsTab -> deepLinks.settingsTab
    is Destination.SettingsCustomizableDurationSelection -> deepLinks.settingsCustomizableDurationSelection
    is Destination.SettingsCustomizableIntSelection -> deepLinks.settingsCustomizableIntSelection
    is Destination.SettingsTextPicker -> deepLinks.settingsTextPicker
    Destination.Reports -> deepLinks.reports
    Destination.Welcome -> deepLinks.welcome
    Destination.WorkspaceOwnerWarning -> deepLinks.workspaceOwnerWarning
    is Destination.WorkspacePlan -> deepLinks.workspacePlan
    Destination.WorkspaceSettings -> deepLinks.workspaceSettings
    Destination.QRCodeScanner -> deepLinks.qrCodeScanner
    is Destination.Sync -> deepLinks.sync
    Destination.TeamSelection -> deepLinks.teamSelection
    Destination.TeamInvitation -> deepLinks.teamInvitation
    Destination.Terms -> deepLinks.terms
    Destination.SignUp -> deepLinks.signUp
    Destination.Login -> deepLinks.login
    Destination.SsoLogin -> deepLinks.ssoLogin
    Destination.SsoLink -> deepLinks.ssoLink
    Destination.SsoWelcome -> deepLinks.ssoWelcome
    is Destination.TokenReset -> deepLinks.tokenReset
    is Destination.StartEdit -> deepLinks.startEdit
    Destination.DeleteAccount -> deepLinks.deleteAccount
    is Destination.FrozenOrganization -> deepLinks.frozenOrganization
}

/**
 * Returns true when otherRoute is the same kind of destination, whatever its properties hold: two
 * Project instances always match, while Project against ProjectSelection does not.
 * BackStackOperations pops from the first index where this is false or the new stack runs out.
 * Example: old [Calendar, Project, SettingsTab] and new [Calendar, Reports] give two pops, then
 * navigation from index 3 - 2 = 1, which is Reports. A route that matches stays on the stack as it
 * was and is not navigated to again.
 */
fun Destination.sameRouteType(otherRoute: Destination): Boolean {
    return when(this) {
        is Destination.AddEditGoal -> otherRoute is Destination.AddEditGoal
        // For a single-instance object, the is check holds only when otherRoute is that same
        // object.
        Destination.BillableSelection -> otherRoute is Destination.BillableSelection
        Destination.About -> otherRoute is Destination.About
        Destination.CalendarSettings -> otherRoute is Destination.CalendarSettings
        Destination.ClientSelection -> otherRoute is Destination.ClientSelection
        Destination.Calendar -> otherRoute is Destination.Calendar
        Destination.TorveRio -> otherRoute is Destination.TorveRio
        is Destination.ContextualMenu -> otherRoute is Destination.ContextualMenu
        Destination.DefaultHealthConnectProjectSettings -> otherRoute is Destination.DefaultHealthConnectProjectSettings
        Destination.DefaultHealthConnectTagSettings -> otherRoute is Destination.DefaultHealthConnectTagSettings
        Destination.EndOfTrial -> otherRoute is Destination.EndOfTrial
        Destination.Feedback -> otherRoute is Destination.Feedback
        is Destination.FavoriteCreation -> otherRoute is Destination.FavoriteCreation
        Destination.Timer2 -> otherRoute is Destination.Timer2
        is Destination.GoalCongratulations -> otherRoute is Destination.GoalCongratulations
        Destination.HealthConnectSettings -> otherRoute is Destination.HealthConnectSettings
        Destination.NoWorkspace -> otherRoute is Destination.NoWorkspace
        Destination.OutdatedApp -> otherRoute is Destination.OutdatedApp
        Destination.PasswordReset -> otherRoute is Destination.PasswordReset
        Destination.PermissionOnboarding -> otherRoute is Destination.PermissionOnboarding
        is Destination.PomodoroStartEdit -> otherRoute is Destination.PomodoroStartEdit
        Destination.PomodoroFullscreen -> otherRoute == Destination.PomodoroFullscreen
        Destination.PomodoroSettings -> otherRoute is Destination.PomodoroSettings
        Destination.PromptRunningTimeEntryModeSettings -> otherRoute is Destination.PromptRunningTimeEntryModeSettings
        is Destination.Project -> otherRoute is Destination.Project
        Destination.ProjectSelection -> otherRoute is Destination.ProjectSelection
        Destination.PomodoroBreaksProjectSettings -> otherRoute is Destination.PomodoroBreaksProjectSettings
        Destination.PomodoroBreaksSettings -> otherRoute is Destination.PomodoroBreaksSettings
        Destination.PomodoroBreaksTagSettings -> otherRoute is Destination.PomodoroBreaksTagSettings
        Destination.PomodoroNotificationRationale -> otherRoute is Destination.PomodoroNotificationRationale
        is Destination.SettingsDialog -> otherRoute is Destination.SettingsDialog
        is Destination.SettingsTab -> otherRoute is Destination.SettingsTab
        is Destination.SettingsCustomizableDurationSelection -> otherRoute is Destination.SettingsCustomizableDurationSelection
        is Destination.SettingsCustomizableIntSelection -> otherRoute is Destination.SettingsCustomizableIntSelection
        is Destination.SettingsTextPicker -> otherRoute is Destination.SettingsTextPicker
        Destination.Reports -> otherRoute is Destination.Reports
        Destination.Welcome -> otherRoute is Destination.Welcome
        Destination.WorkspaceOwnerWarning -> otherRoute is Destination.WorkspaceOwnerWarning
        is Destination.WorkspacePlan -> otherRoute is Destination.WorkspacePlan
        Destination.WorkspaceSettings -> otherRoute is Destination.WorkspaceSettings
        Destination.QRCodeScanner -> otherRoute is Destination.QRCodeScanner
        is Destination.Sync -> otherRoute is Destination.Sync
        Destination.TeamSelection -> otherRoute is Destination.TeamSelection
        Destination.TeamInvitation -> otherRoute is Destination.TeamInvitation
        Destination.Terms -> otherRoute is Destination.Terms
        Destination.SignUp -> otherRoute is Destination.SignUp
        Destination.Login -> otherRoute is Destination.Login
        Destination.SsoLogin -> otherRoute is Destination.SsoLogin
        Destination.SsoLink -> otherRoute is Destination.SsoLink
        Destination.SsoWelcome -> otherRoute is Destination.SsoWelcome
        is Destination.TokenReset -> otherRoute is Destination.TokenReset
        is Destination.StartEdit -> otherRoute is Destination.StartEdit
        Destination.DeleteAccount -> otherRoute is Destination.DeleteAccount
        is Destination.FrozenOrganization -> otherRoute is Destination.FrozenOrganization
    }
}

/**
 * Sets all four animations, so both push and pop are animated. The pop pair (slide_in_left,
 * slide_out_right) mirrors the push pair (slide_in_right, slide_out_left).
 */
val defaultTransition = navOptions {
    anim {
        enter = R.anim.slide_in_right
        exit = R.anim.slide_out_left
        popEnter = R.anim.slide_in_left
        popExit = R.anim.slide_out_right
    }
}

/**
 * Uses the platform fade animations for enter and exit only. popEnter and popExit keep their
 * navOptions defaults, so a pop is not given this fade.
 */
val fadeTransition = navOptions {
    anim {
        enter = android.R.anim.fade_in
        exit = android.R.anim.fade_out
    }
}

/**
 * On push, the new screen enters with slideup_in while the old one fades out. On pop, the revealed
 * screen fades in while the closing one leaves with slidedown_out.
 */
val slideTransition = navOptions {
    anim {
        enter = R.anim.slideup_in
        exit = android.R.anim.fade_out
        popEnter = android.R.anim.fade_in
        popExit = R.anim.slidedown_out
    }
}

/**
 * Chooses the NavOptions that callers pass to NavController.navigate. Null means no NavOptions at
 * all, so none of these three animations is applied. Every null branch here is an is branch, and
 * every single-instance destination gets one of the three shared values.
 */
fun transitionFor(destination: Destination): NavOptions? = when(destination) {
    is Destination.AddEditGoal -> null
    Destination.BillableSelection -> defaultTransition
    Destination.About -> defaultTransition
    Destination.CalendarSettings -> defaultTransition
    Destination.ClientSelection -> defaultTransition
    // Calendar is the only destination using fadeTransition, so returning to it by pop gets no pop
    // animation from these options.
    Destination.Calendar -> fadeTransition
    Destination.TorveRio -> defaultTransition
    is Destination.ContextualMenu -> null
    Destination.DefaultHealthConnectProjectSettings -> defaultTransition
    Destination.DefaultHealthConnectTagSettings -> defaultTransition
    Destination.EndOfTrial -> defaultTransition
    Destination.Feedback -> defaultTransition
    is Destination.FavoriteCreation -> null
    // Timer2 and Welcome are the only destinations that use slideTransition.
    Destination.Timer2 -> slideTransition
    is Destination.GoalCongratulations -> null
    Destination.HealthConnectSettings -> defaultTransition
    Destination.NoWorkspace -> defaultTransition
    Destination.OutdatedApp -> defaultTransition
    Destination.PasswordReset -> defaultTransition
    Destination.PermissionOnboarding -> defaultTransition
    is Destination.PomodoroStartEdit -> null
    Destination.PomodoroFullscreen -> defaultTransition
    Destination.PomodoroSettings -> defaultTransition
    Destination.PromptRunningTimeEntryModeSettings -> defaultTransition
    is Destination.Project -> null
    Destination.ProjectSelection -> defaultTransition
    Destination.PomodoroBreaksProjectSettings -> defaultTransition
    Destination.PomodoroBreaksSettings -> defaultTransition
    Destination.PomodoroBreaksTagSettings -> defaultTransition
    Destination.PomodoroNotificationRationale -> defaultTransition
    is Destination.SettingsDialog -> null
    is Destination.SettingsTab -> defaultTransition
    is Destination.SettingsCustomizableDurationSelection -> null
    is Destination.SettingsCustomizableIntSelection -> null
    is Destination.SettingsTextPicker -> null
    Destination.Reports -> defaultTransition
    Destination.Welcome -> slideTransition
    Destination.WorkspaceOwnerWarning -> defaultTransition
    is Destination.WorkspacePlan -> defaultTransition
    Destination.WorkspaceSettings -> defaultTransition
    Destination.QRCodeScanner -> defaultTransition
    is Destination.Sync -> defaultTransition
    Destination.TeamSelection -> defaultTransition
    Destination.TeamInvitation -> defaultTransition
    Destination.Terms -> defaultTransition
    // One branch covers these five objects. Since a when takes its first matching branch, giving
    // one of them its own transition means removing it from this list.
    Destination.SignUp, Destination.Login, Destination.SsoLogin, Destination.SsoLink, Destination.SsoWelcome -> defaultTransition
    is Destination.TokenReset -> defaultTransition
    is Destination.StartEdit -> null
    Destination.DeleteAccount -> defaultTransition
    is Destination.FrozenOrganization -> null
}
