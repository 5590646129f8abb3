package app.destination

import app.timeentry2.EditableGoal
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Goal
import app.timeentry2.Organization
import app.timeentry2.OAuthStep
import app.timeentry2.ProjectItem
import app.timeentry2.Selection
import app.timeentry2.SettingsDestination
import app.timeentry2.Workspace
import domain.values.AuthToken

/**
 * Closed set of navigation targets, so a `when` over a Destination must cover every case or use an
 * else branch; adding a case breaks exhaustive `when` expressions elsewhere.
 */
sealed class Destination {

    data object Calendar : Destination()

    data object ClientSelection : Destination()

    data object ProjectSelection : Destination()

    data object TeamSelection : Destination()

    data object OutdatedApp : Destination()

    data object NoWorkspace : Destination()

    data object Welcome : Destination()

    /**
     * Destinations that carry data implement Provider and expose it as `parameter`; those without
     * data are singleton objects.
     */
    data class Sync(override val parameter: OAuthStep) : Destination(), Provider

    data class Project(override val parameter: ProjectItem) : Destination(), Provider

    data object TorveRio : Destination()

    data object QRCodeScanner : Destination()

    data object Feedback : Destination()

    data object About : Destination()

    data object PasswordReset : Destination()

    data object DeleteAccount : Destination()

    data object EndOfTrial : Destination()

    data object Reports : Destination()

    data object Timer : Destination()

    /**
     * Equality compares the goal lists element by element, so two lists holding equal goals give
     * equal destinations.
     */
    data class GoalCongratulations(override val parameter: List<Goal>) : Destination(), Provider

    data object HealthConnectSettings : Destination()

    data class SettingsTextPicker(override val parameter: SettingsDestination.ProfileField) :
        Destination(),
        Provider

    data object TeamInvitation : Destination()

    data class TokenReset(override val parameter: AuthToken) : Destination(), Provider

    data object PermissionOnboarding : Destination()

    data object CalendarSettings : Destination()

    data object DefaultHealthConnectTagSettings : Destination()

    data object DefaultHealthConnectProjectSettings : Destination()

    data class SettingsCustomizableDurationSelection(
        override val parameter: SettingsDestination.BaseState,
    ) : Destination(),
        Provider

    data class SettingsCustomizableIntSelection(
        override val parameter: SettingsDestination.BaseState,
    ) : Destination(),
        Provider

    data object BillableSelection : Destination()

    data class SettingsDialog(override val parameter: SettingsDestination) : Destination(), Provider

    data object Terms : Destination()

    /**
     * Settings tabs are Destinations too, so matching on SettingsTab catches both Main and
     * Notifications while still fitting a general Destination `when`.
     */
    sealed class SettingsTab : Destination() {

        data object Main : SettingsTab()

        data object Notifications : SettingsTab()
    }

    data object PromptRunningTimeEntryModeSettings : Destination()

    /**
     * Only `parameter` comes through Provider; the flag is an extra field that still counts in
     * equals and hashCode, so the same entry with a different flag is a different destination.
     */
    data class StartEdit(override val parameter: EditableTimeEntry, val suggestProjectsOnStart: Boolean) :
        Destination(),
        Provider

    data class PomodoroStartEdit(override val parameter: EditableTimeEntry) : Destination(), Provider

    data class FavoriteCreation(override val parameter: EditableTimeEntry) : Destination(), Provider

    data class ContextualMenu(override val parameter: Selection) : Destination(), Provider

    data object WorkspaceSettings : Destination()

    data object WorkspaceOwnerWarning : Destination()

    data class WorkspacePlan(override val parameter: Workspace.WorkspaceId) : Destination(), Provider

    data class AddEditGoal(override val parameter: EditableGoal) : Destination(), Provider

    data class FrozenOrganization(override val parameter: Organization) : Destination(), Provider

    data object PomodoroNotificationRationale : Destination()

    data object PomodoroSettings : Destination()

    data object PomodoroBreaksSettings : Destination()

    data object PomodoroBreaksTagSettings : Destination()

    data object PomodoroBreaksProjectSettings : Destination()

    data object PomodoroFullscreen : Destination()

    /**
     * Empty companion, kept so extension members can be declared on Destination.Companion.
     */
    companion object;
}
