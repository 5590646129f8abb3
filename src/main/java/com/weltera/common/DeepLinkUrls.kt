/*
 * Builds every in-app deep link by appending a fixed path to one base string, so two destinations'
 * URIs differ only in their paths. All URIs are parsed once, when the object is made, and are then
 * only read. fromResources reads the base from the app's string resources; a link only matches a
 * destination if the navigation graph and the launcher entries use the same paths.
 */
package com.weltera.common

import android.content.res.Resources
import android.net.Uri
import com.weltera.R

/**
 * The deep link URI of each destination, all under the base the deeplink_scheme resource gives
 * (toggl://tracker), so the shortcut and tile links (calendar, reports, timer/new) open the same
 * destinations the navigation graph registers.
 */
class DeepLinkUrls(private val base: String) {
    /**
     * Properties are initialized from top to bottom, and each one calls uri(). This works because
     * base is a constructor property, so it is set before any of them.
     */
    val addEditGoal: Uri = uri("goal/edit")
    val billableSelection: Uri = uri("billable-selection")
    val about: Uri = uri("about")
    val calendarSettings: Uri = uri("settings/calendar")
    val clientSelection: Uri = uri("client-selection")
    val calendar: Uri = uri("calendar")
    val torveRio: Uri = uri("torve-rio")
    val contextualMenu: Uri = uri("contextual-menu")
    val defaultHealthConnectProjectSettings: Uri = uri("settings/health-connect/default-project")
    val defaultHealthConnectTagSettings: Uri = uri("settings/health-connect/default-tags")
    val endOfTrial: Uri = uri("end-of-trial")
    val feedback: Uri = uri("feedback")
    val favoriteCreation: Uri = uri("favorite/new")
    /**
     * timer2 and startEdit share the timer path: timer2 is the bare path, and startEdit adds /new.
     */
    val timer2: Uri = uri("timer")
    val goalCongratulations: Uri = uri("goal/congratulations")
    val healthConnectSettings: Uri = uri("settings/health-connect")
    val noWorkspace: Uri = uri("no-workspace")
    val outdatedApp: Uri = uri("outdated-app")
    val passwordReset: Uri = uri("password-reset")
    val permissionOnboarding: Uri = uri("onboarding/permissions")
    val pomodoroStartEdit: Uri = uri("pomodoro/timer/new")
    val pomodoroFullscreen: Uri = uri("pomodoro/fullscreen")
    val pomodoroSettings: Uri = uri("settings/pomodoro")
    val promptRunningTimeEntryModeSettings: Uri = uri("settings/prompt-running-time-entry-mode")
    val project: Uri = uri("project")
    val projectSelection: Uri = uri("project-selection")
    val pomodoroBreaksProjectSettings: Uri = uri("settings/pomodoro/breaks/project")
    val pomodoroBreaksSettings: Uri = uri("settings/pomodoro/breaks")
    val pomodoroBreaksTagSettings: Uri = uri("settings/pomodoro/breaks/tags")
    val pomodoroNotificationRationale: Uri = uri("pomodoro/notification-rationale")
    val settingsDialog: Uri = uri("settings/dialog")
    val settingsTab: Uri = uri("settings")
    val settingsCustomizableDurationSelection: Uri = uri("settings/duration-selection")
    val settingsCustomizableIntSelection: Uri = uri("settings/number-selection")
    val settingsTextPicker: Uri = uri("settings/text-picker")
    val reports: Uri = uri("reports")
    val welcome: Uri = uri("welcome")
    val workspaceOwnerWarning: Uri = uri("workspace/owner-warning")
    val workspacePlan: Uri = uri("workspace/plan")
    val workspaceSettings: Uri = uri("workspace/settings")
    val qrCodeScanner: Uri = uri("qr-code-scanner")
    val sync: Uri = uri("sync")
    val teamSelection: Uri = uri("team-selection")
    val teamInvitation: Uri = uri("team-invitation")
    val terms: Uri = uri("terms")
    val signUp: Uri = uri("signup")
    val login: Uri = uri("login")
    val ssoLogin: Uri = uri("login/sso")
    val ssoLink: Uri = uri("login/sso/link")
    val ssoWelcome: Uri = uri("login/sso/welcome")
    val tokenReset: Uri = uri("token-reset")
    val startEdit: Uri = uri("timer/new")
    val deleteAccount: Uri = uri("delete-account")
    val frozenOrganization: Uri = uri("frozen-organization")

    private fun uri(path: String): Uri = Uri.parse("$base/$path")

    companion object {
        // The deeplink_scheme string is a format string with tracker passed as its argument, so
        // the resource decides where that word lands in the base.
        fun fromResources(resources: Resources): DeepLinkUrls =
            DeepLinkUrls(resources.getString(R.string.deeplink_scheme, "tracker"))
    }
}
