package com.weltera.models.navigation

import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.domain.EditableProject
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Organization
import com.weltera.models.domain.SelectedCalendarItem
import com.weltera.models.domain.SettingsType
import app.timeentry2.Workspace

/**
 * Sealed, so a `when` over routes must handle every destination; adding one breaks non-exhaustive
 * matches at compile time.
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
     * Each parameterized route is a data class, so two routes with equal parameters compare equal.
     */
    data class Sync(override val parameter: AuthSyncReason) : Route(), ParameterRoute<AuthSyncReason>
    object Timer : Route()
    /**
     * Screens without arguments are singletons; screens needing input carry it as the parameter.
     */
    data class StartEdit(override val parameter: EditableTimeEntry) :
        Route(),
        ParameterRoute<EditableTimeEntry>
    object PomodoroFullscreen : Route()
    /**
     * Takes the same editable entry type as StartEdit, kept as a separate route so the two
     * destinations stay distinct.
     */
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
    /**
     * Narrowed to the customizable single-choice setting type, so only those settings can open
     * this picker.
     */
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
     * Carries only the workspace local id rather than the full workspace.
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
