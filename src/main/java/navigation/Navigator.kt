/*
 * Brings the activity's fragment manager in line with a back stack, in one transaction per show
 * call. The last destination whose fragment is not a DialogFragment becomes the screen, and every
 * destination whose fragment is one becomes a dialog. Fragments are matched to destinations by
 * tag, a screen or dialog prefix plus the destination's class name. A fragment is kept while its
 * tag matches, replaced when the tag changes or its view left the window, and removed when no
 * destination asks for it. The picture-in-picture bar has its own tag, and show removes it.
 */
package navigation

import addedit.goal.ui.AddEditGoalFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.camera.QRCodeScannerFragment
import app.destination.Destination
import app.invites.TeamInvitationDialogFragment
import app.promptmode.PromptRunningTimeEntryModeSettingsFragment
import com.weltera.authentication.common.ui.TermsFragment
import com.weltera.authentication.login.ui.LoginFragment
import com.weltera.authentication.passwordreset.ui.PasswordResetFragment
import com.weltera.authentication.signup.ui.SignUpFragment
import com.weltera.authentication.sso.ui.SsoFragment
import com.weltera.authentication.sso.ui.SsoLinkFragment
import com.weltera.authentication.welcome.ui.SsoWelcomeFragment
import com.weltera.authentication.welcome.ui.WelcomeFragment
import com.weltera.calendar.calendarday.ui.CalendarDayFragment
import com.weltera.calendar.contextualmenu.ui.ContextualMenuFragment
import com.weltera.calendar.torverio.ui.TorveRioFragment
import com.weltera.reports.ui.ReportsFragment
import com.weltera.restriction.organization.ui.FrozenOrganizationDialogFragment
import com.weltera.restriction.tokenreset.ui.TokenResetFragment
import com.weltera.restriction.update.ui.AppUpdateFragment
import com.weltera.restriction.workspace.ui.WorkspaceErrorFragment
import com.weltera.settings.ui.CustomizableDurationSelectionSettingsFragment
import com.weltera.settings.ui.SettingsFragment
import com.weltera.settings.ui.SingleChoiceSettingsDialogFragment
import com.weltera.settings.ui.TextPickerSettingsDialogFragment
import com.weltera.settings.ui.about.AboutFragment
import com.weltera.settings.ui.calendar.CalendarSettingsFragment
import com.weltera.settings.ui.healthconnect.HealthConnectSettingsFragment
import com.weltera.settings.ui.feedback.FeedbackFragment
import com.weltera.settings.ui.plan.PlanFragment
import com.weltera.settings.ui.pomodoro.PomodoroSettingsFragment
import com.weltera.settings.ui.pomodoro.breaks.PomodoroBreaksSettingsFragment
import com.weltera.settings.ui.workspace.WorkspaceSettingsFragment
import com.weltera.sync.ui.SyncFragment
import com.weltera.timer.favorite.create.ui.CreateFavoriteDialogFragment
import com.weltera.timer.log.ui.TimeEntriesLogFragment
import com.weltera.timer.pomodoro.ui.FullscreenPomodoroFragment
import com.weltera.timer.project.ui.ProjectDialogFragment
import com.weltera.timer.running.ui.RunningTimeEntryFragment
import com.weltera.timer.startedit.ui.PomodoroStartEditDialogFragment
import com.weltera.timer.startedit.ui.StartEditDialogFragment
import com.weltera.ui.EndOfTrialDialogFragment
import com.weltera.R

/**
 * Keeps the activity's fragments in step with the app's back stack: the top screen destination is
 * the fragment in the screen container (the timer adds its running entry bar), and each dialog
 * destination above it is a shown dialog fragment. The screens read what they show from the store.
 */
class Navigator(private val activity: FragmentActivity) {

    /** The destination whose fragment fills the screen container, or null when none does. */
    var screen: Destination? = null
        /**
         * Only show writes this, and it does so before its transaction has run.
         */
        private set

    /**
     * Example: take [A, B, D], where only D's fragment class is a DialogFragment. B is the screen,
     * and B's fragment replaces A's unless a fresh fragment tagged for B is already there. D's
     * dialog is added unless one with its tag exists. Showing [A, B] later removes that dialog and
     * leaves B's fragment as it is.
     */
    fun show(backStack: List<Destination>) {
        val fragments = activity.supportFragmentManager
        // While the state is saved or the manager is destroyed, nothing changes, screen included,
        // and this call is dropped rather than queued.
        if (fragments.isStateSaved || fragments.isDestroyed) return
        // A destination with no fragment class is not a dialog, so it can be chosen as the screen;
        // it then yields no fragment, and the shown screen is removed.
        val screenDestination = backStack.lastOrNull { !it.isDialog() }
        val dialogs = backStack.filter { it.isDialog() }.map { tagOf(it) to it }
        val transaction = fragments.beginTransaction()
        // Tags come from the destination's class, not its values, so a destination that only
        // changes its parameters keeps its current fragment.
        val screenTag = screenDestination?.let { tagOf(it) }
        val shownScreen = fragments.findFragmentById(R.id.main_screen_container)
        // A screen whose view left the window (the content was drawn anew, as after
        // picture-in-picture) is made again in the new container.
        if (shownScreen?.tag != screenTag || shownScreen?.isStale() == true) {
            // Built by reflection only when a change is needed; a null result clears the container
            // instead.
            val fragment = screenDestination?.let { fragmentFor(it) }
            if (fragment != null) transaction.replace(R.id.main_screen_container, fragment, screenTag)
            else if (shownScreen != null) transaction.remove(shownScreen)
        }
        val shownBar = fragments.findFragmentById(R.id.running_timer_bar_container)
        // The running bar shows only under the Timer2 screen; a bar that exists and is attached is
        // kept rather than rebuilt on each call.
        if (screenDestination == Destination.Timer2 && (shownBar == null || shownBar.isStale())) {
            transaction.replace(R.id.running_timer_bar_container, RunningTimeEntryFragment(), RUNNING_BAR_TAG)
        } else if (screenDestination != Destination.Timer2 && shownBar != null) {
            transaction.remove(shownBar)
        }
        // The bar from showRunningTimerBar lasts only until the next show call.
        fragments.findFragmentByTag(PIP_BAR_TAG)?.let { transaction.remove(it) }
        // Only dialog fragments carrying the dialog prefix are managed here. One whose tag no
        // longer matches a dialog destination is removed, and dialogs added elsewhere without the
        // prefix are left alone.
        fragments.fragments
            .filterIsInstance<DialogFragment>()
            .filter { it.tag?.startsWith(DIALOG_PREFIX) == true && dialogs.none { (tag, _) -> tag == it.tag } }
            .forEach { transaction.remove(it) }
        // Dialogs already shown are not made again, so they keep their state; new ones are added
        // without a container.
        dialogs.forEach { (tag, destination) ->
            if (fragments.findFragmentByTag(tag) == null) {
                (fragmentFor(destination) as? DialogFragment)?.let { transaction.add(it, tag) }
            }
        }
        screen = screenDestination
        // The commit runs asynchronously, so screen already names the new destination while the
        // old fragments are still in place.
        transaction.commitAllowingStateLoss()
    }

    /** Shows the running entry bar alone, as in picture-in-picture. */
    fun showRunningTimerBar(containerId: Int) {
        val fragments = activity.supportFragmentManager
        if (fragments.isStateSaved || fragments.isDestroyed) return
        // A bar that exists and is not stale is kept. A bar without a view also counts as not
        // stale, so one not yet drawn is not replaced.
        if (fragments.findFragmentByTag(PIP_BAR_TAG)?.isStale() == false) return
        fragments.beginTransaction().replace(containerId, RunningTimeEntryFragment(), PIP_BAR_TAG).commitAllowingStateLoss()
    }

    /**
     * True only when the fragment has a view and that view is detached; a fragment without a view
     * yields false.
     */
    private fun Fragment.isStale(): Boolean = view?.isAttachedToWindow == false

    /**
     * For example, a dialog destination of class X gets "dialog:" followed by X's JVM name; all
     * instances of one destination class share that tag.
     */
    private fun tagOf(destination: Destination): String =
        (if (destination.isDialog()) DIALOG_PREFIX else SCREEN_PREFIX) + destination.javaClass.name

    /**
     * Decided from the fragment class by reflection; a destination with no fragment class is never
     * a dialog.
     */
    private fun Destination.isDialog(): Boolean =
        fragmentClass()?.let { DialogFragment::class.java.isAssignableFrom(it) } ?: false

    /**
     * Needs an accessible no-argument constructor on the fragment class; Java reflection throws
     * when there is none.
     */
    private fun fragmentFor(destination: Destination): Fragment? =
        destination.fragmentClass()?.getDeclaredConstructor()?.newInstance()

    companion object {
        // The prefixes keep screen and dialog tags apart and let show recognise the dialog
        // fragments it owns.
        private const val SCREEN_PREFIX = "screen:"
        private const val DIALOG_PREFIX = "dialog:"
        private const val RUNNING_BAR_TAG = "running-timer-bar"
        private const val PIP_BAR_TAG = "pip-timer-bar"

        /**
         * The Hilt fragment that draws a destination, or null for destinations no fragment of the
         * component draws.
         */
        fun Destination.fragmentClass(): Class<out Fragment>? = when (this) {
            // Several destinations may share a fragment class, as the five using the single-choice
            // settings dialog do; their tags still differ, because tags come from the
            // destination's class.
            Destination.Welcome -> WelcomeFragment::class.java
            Destination.Terms -> TermsFragment::class.java
            Destination.PasswordReset -> PasswordResetFragment::class.java
            Destination.SignUp -> SignUpFragment::class.java
            Destination.Login -> LoginFragment::class.java
            Destination.SsoLogin -> SsoFragment::class.java
            Destination.SsoLink -> SsoLinkFragment::class.java
            Destination.SsoWelcome -> SsoWelcomeFragment::class.java
            is Destination.Sync -> SyncFragment::class.java
            Destination.Timer2 -> TimeEntriesLogFragment::class.java
            Destination.Reports -> ReportsFragment::class.java
            Destination.Calendar -> CalendarDayFragment::class.java
            Destination.TorveRio -> TorveRioFragment::class.java
            is Destination.ContextualMenu -> ContextualMenuFragment::class.java
            is Destination.SettingsTab -> SettingsFragment::class.java
            is Destination.SettingsDialog,
            Destination.PomodoroBreaksProjectSettings,
            Destination.PomodoroBreaksTagSettings,
            Destination.DefaultHealthConnectProjectSettings,
            Destination.DefaultHealthConnectTagSettings -> SingleChoiceSettingsDialogFragment::class.java
            is Destination.SettingsTextPicker -> TextPickerSettingsDialogFragment::class.java
            is Destination.SettingsCustomizableDurationSelection -> CustomizableDurationSelectionSettingsFragment::class.java
            Destination.About -> AboutFragment::class.java
            Destination.Feedback -> FeedbackFragment::class.java
            Destination.CalendarSettings -> CalendarSettingsFragment::class.java
            Destination.HealthConnectSettings -> HealthConnectSettingsFragment::class.java
            Destination.PomodoroSettings -> PomodoroSettingsFragment::class.java
            Destination.PomodoroBreaksSettings -> PomodoroBreaksSettingsFragment::class.java
            Destination.PromptRunningTimeEntryModeSettings -> PromptRunningTimeEntryModeSettingsFragment::class.java
            Destination.WorkspaceSettings -> WorkspaceSettingsFragment::class.java
            Destination.TeamInvitation -> TeamInvitationDialogFragment::class.java
            is Destination.WorkspacePlan -> PlanFragment::class.java
            is Destination.TokenReset -> TokenResetFragment::class.java
            is Destination.FrozenOrganization -> FrozenOrganizationDialogFragment::class.java
            Destination.OutdatedApp -> AppUpdateFragment::class.java
            Destination.NoWorkspace -> WorkspaceErrorFragment::class.java
            Destination.EndOfTrial -> EndOfTrialDialogFragment::class.java
            is Destination.StartEdit -> StartEditDialogFragment::class.java
            is Destination.PomodoroStartEdit -> PomodoroStartEditDialogFragment::class.java
            is Destination.Project -> ProjectDialogFragment::class.java
            is Destination.FavoriteCreation -> CreateFavoriteDialogFragment::class.java
            is Destination.AddEditGoal -> AddEditGoalFragment::class.java
            Destination.PomodoroFullscreen -> FullscreenPomodoroFragment::class.java
            Destination.QRCodeScanner -> QRCodeScannerFragment::class.java
            else -> null
        }
    }
}
