/*
 * Defines every navigation destination as a sealed Route hierarchy and maps each one to a readable
 * label. Destinations that need input are data classes that also implement ParameterRoute and
 * expose their argument as parameter; the rest are singleton objects. Route.name() switches over
 * all subclasses. For the sync, settings dialog, text picker, customizable selection and
 * frozen-organization routes it appends text taken from the parameter. The private
 * AuthSyncReason.name() supplies the sync reason text.
 */
package com.weltera.models.navigation

import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.domain.EditableProject
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Organization
import com.weltera.models.domain.SelectedCalendarItem
import com.weltera.models.domain.SettingsType
import com.weltera.models.domain.name
import app.timeentry2.Workspace

/**
 * Because the class is sealed, every subclass is known here, so the when in name() needs no else
 * branch, and a new route will not compile until it gets a label there.
 */
sealed class Route {
    object Welcome : Route()
    object SsoWelcome : Route()
    object Login : Route()
    object SignUp : Route()
    object Terms : Route()
    object SsoLink : Route()
    object SsoLogin : Route()
    /**
     * As a data class, two Sync routes are equal exactly when their AuthSyncReason values are
     * equal; the same holds for every parameterised route below.
     */
    data class Sync(override val parameter: AuthSyncReason) : Route(), ParameterRoute<AuthSyncReason>
    object Timer : Route()
    /**
     * StartEdit and PomodoroStartEdit hold the same parameter type but are separate classes, so
     * they never compare equal and get different labels.
     */
    data class StartEdit(override val parameter: EditableTimeEntry) :
        Route(),
        ParameterRoute<EditableTimeEntry>
    object PomodoroFullscreen : Route()
    data class PomodoroStartEdit(override val parameter: EditableTimeEntry) :
        Route(),
        ParameterRoute<EditableTimeEntry>
    data class Project(override val parameter: EditableProject) :
        Route(),
        ParameterRoute<EditableProject>
    object Reports : Route()
    object Calendar : Route()
    object TorveRio : Route()
    data class ContextualMenu(override val parameter: SelectedCalendarItem) :
        Route(),
        ParameterRoute<SelectedCalendarItem>
    object Settings : Route()
    data class SettingsDialog(override val parameter: SettingsType) :
        Route(),
        ParameterRoute<SettingsType>
    data class SettingsTextPicker(override val parameter: SettingsType.TextSetting) :
        Route(),
        ParameterRoute<SettingsType.TextSetting>
    data class SettingsCustomizableDurationSelection(override val parameter: SettingsType.SingleCustomizableChoiceSetting) :
        Route(),
        ParameterRoute<SettingsType.SingleCustomizableChoiceSetting>
    object WorkspaceSettings : Route()
    object CalendarSettings : Route()
    object PomodoroSettings : Route()
    object CalendarPermissionDenied : Route()
    object Feedback : Route()
    object PasswordReset : Route()
    object About : Route()
    /**
     * Holds only the workspace's LocalId rather than the Workspace itself.
     */
    data class WorkspacePlan(override val parameter: Workspace.LocalId) :
        Route(),
        ParameterRoute<Workspace.LocalId>
    object TokenReset : Route()
    object OutdatedApp : Route()
    object NoWorkspace : Route()
    object EndOfTrial : Route()
    data class FrozenOrganization(override val parameter: Organization) :
        Route(),
        ParameterRoute<Organization>
}

/**
 * Parameterless routes are singletons matched by equality, while data-class routes are matched
 * with is because each instance differs. For example, Sync(AuthSyncReason.AfterLogin) yields "Sync
 * (After Login)", and a FrozenOrganization route appends the organization's name after "Frozen
 * organization ".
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
 * Private to this file and exhaustive over both sync reasons, it supplies the text inside the Sync
 * label.
 */
private fun AuthSyncReason.name(): String {
    return when (this) {
        AuthSyncReason.AfterSignUp -> "After Sign Up"
        AuthSyncReason.AfterLogin -> "After Login"
    }
}
