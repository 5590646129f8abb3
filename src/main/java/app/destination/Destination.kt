/*
 * Lists every target the app can be sent to as one sealed hierarchy, so a `when` over a
 * Destination can cover each case without an else branch. Targets that need no input are data
 * objects. Those that need one value are data classes that hold it in `parameter` and return it
 * from get() through Provider, so code that only knows the Provider type can read the value
 * without knowing the subclass. Data-class equality compares that value, so two targets built from
 * equal inputs are equal.
 */
package app.destination

import app.timeentry2.EditableGoal
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Goal
import app.timeentry2.Organization
import app.timeentry2.OAuthStep
import app.timeentry2.ProjectItem
import app.timeentry2.Selection
import app.timeentry2.SettingsDestination
import app.timeentry2.WorkspaceId
import domain.values.AuthToken

/**
 * Because the class is sealed, new direct subclasses can only be declared in this module and
 * package. Adding one makes every exhaustive `when` over Destination fail to compile until it
 * handles the new case.
 */
sealed class Destination {

    /**
     * A data object has one instance, compares equal only to itself and prints as its bare name,
     * here Calendar.
     */
    data object Calendar : Destination()

    data object ClientSelection : Destination()

    data object ProjectSelection : Destination()

    data object TeamSelection : Destination()

    data object OutdatedApp : Destination()

    data object NoWorkspace : Destination()

    data object Welcome : Destination()

    /**
     * Destinations that carry data implement Provider and hand out their `parameter` through
     * get(); those without data are singleton objects.
     */
    data class Sync(val parameter: OAuthStep) : Destination(), Provider<OAuthStep> {
        override fun get() = parameter
    }

    data class Project(val parameter: ProjectItem) : Destination(), Provider<ProjectItem> {
        override fun get() = parameter
    }

    data object TorveRio : Destination()

    data object QRCodeScanner : Destination()

    data object Feedback : Destination()

    data object About : Destination()

    data object PasswordReset : Destination()

    data object DeleteAccount : Destination()

    data object EndOfTrial : Destination()

    data object Reports : Destination()

    data object Timer2 : Destination()

    /**
     * Equality compares the goals element by element and in order, so the same goals in another
     * order make a different destination. Nothing here rejects an empty list.
     */
    data class GoalCongratulations(val parameter: List<Goal>) : Destination(), Provider<List<Goal>> {
        override fun get() = parameter
    }

    data object HealthConnectSettings : Destination()

    data class SettingsTextPicker(val parameter: SettingsDestination.ProfileField) :
        Destination(),
        Provider<SettingsDestination.ProfileField> {
        override fun get() = parameter
    }

    data object TeamInvitation : Destination()

    data class TokenReset(val parameter: AuthToken) : Destination(), Provider<AuthToken> {
        override fun get() = parameter
    }

    data object PermissionOnboarding : Destination()

    data object CalendarSettings : Destination()

    data object DefaultHealthConnectTagSettings : Destination()

    data object DefaultHealthConnectProjectSettings : Destination()

    /**
     * Holds the same payload type as SettingsCustomizableIntSelection, so only the subclass tells
     * a reader of get() which of the two pickers is meant.
     */
    data class SettingsCustomizableDurationSelection(
        val parameter: SettingsDestination.SettingsItem,
    ) : Destination(),
        Provider<SettingsDestination.SettingsItem> {
        override fun get() = parameter
    }

    data class SettingsCustomizableIntSelection(
        val parameter: SettingsDestination.SettingsItem,
    ) : Destination(),
        Provider<SettingsDestination.SettingsItem> {
        override fun get() = parameter
    }

    data object BillableSelection : Destination()

    data class SettingsDialog(val parameter: SettingsDestination) : Destination(), Provider<SettingsDestination> {
        override fun get() = parameter
    }

    data object Terms : Destination()

    /**
     * The authentication screens the welcome screen leads to: sign up, log in and single sign-on.
     */
    data object SignUp : Destination()

    data object Login : Destination()

    data object SsoLogin : Destination()

    /**
     * Single sign-on for an account not linked yet: the link screen, then the welcome screen that
     * asks for the existing credentials.
     */
    data object SsoLink : Destination()

    data object SsoWelcome : Destination()

    /**
     * A nested sealed class: Main and Notifications are both SettingsTab and Destination, so a
     * `when` can match all settings tabs with one `is SettingsTab` branch, or each tab on its own.
     */
    sealed class SettingsTab : Destination() {

        data object Main : SettingsTab()

        data object Notifications : SettingsTab()
    }

    data object PromptRunningTimeEntryModeSettings : Destination()

    /**
     * get() returns only the entry, and suggestProjectsOnStart must be read from the StartEdit
     * itself. The flag still takes part in equality, so the same entry with the flag true and with
     * it false gives two unequal destinations.
     */
    data class StartEdit(val parameter: EditableTimeEntry, val suggestProjectsOnStart: Boolean) : Destination(), Provider<EditableTimeEntry> {
        override fun get() = parameter
    }

    data class PomodoroStartEdit(val parameter: EditableTimeEntry) : Destination(), Provider<EditableTimeEntry> {
        override fun get() = parameter
    }

    data class FavoriteCreation(val parameter: EditableTimeEntry) : Destination(), Provider<EditableTimeEntry> {
        override fun get() = parameter
    }

    data class ContextualMenu(val parameter: Selection) : Destination(), Provider<Selection> {
        override fun get() = parameter
    }

    data object WorkspaceSettings : Destination()

    data object WorkspaceOwnerWarning : Destination()

    data class WorkspacePlan(val parameter: WorkspaceId) : Destination(), Provider<WorkspaceId> {
        override fun get() = parameter
    }

    data class AddEditGoal(val parameter: EditableGoal) : Destination(), Provider<EditableGoal> {
        override fun get() = parameter
    }

    data class FrozenOrganization(val parameter: Organization) : Destination(), Provider<Organization> {
        override fun get() = parameter
    }

    data object PomodoroNotificationRationale : Destination()

    data object PomodoroSettings : Destination()

    data object PomodoroBreaksSettings : Destination()

    data object PomodoroBreaksTagSettings : Destination()

    data object PomodoroBreaksProjectSettings : Destination()

    data object PomodoroFullscreen : Destination()

    /**
     * Empty, so that extension functions and properties can be declared on Destination.Companion
     * and called as Destination.name.
     */
    companion object;
}
