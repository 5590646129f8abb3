/*
 * Maps the app's navigation destinations to the routes the feature modules use, for single
 * destinations and for whole back stacks. Destinations with no route map to null, including
 * settings dialogs for settings the routes do not name. A single null makes toRoutes return an
 * empty list for the whole stack.
 */
package com.weltera.domain.mappings

import app.destination.Destination
import app.timeentry2.OAuthStep
import app.timeentry2.SettingsDestination
import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.domain.SettingsType
import com.weltera.models.navigation.Route

/**
 * The route of the screens that read a back stack of routes for this destination, or null where
 * those screens have no route for it.
 */
fun Destination.toRoute(): Route? =
    when (this) {
        // Object destinations map to object routes. Destinations that carry a parameter are
        // matched with is and pass it on unchanged, except sync, whose step is translated.
        Destination.Welcome -> Route.Welcome
        Destination.Terms -> Route.Terms
        Destination.SignUp -> Route.SignUp
        Destination.Login -> Route.Login
        Destination.SsoLogin -> Route.SsoLogin
        Destination.SsoLink -> Route.SsoLink
        Destination.SsoWelcome -> Route.SsoWelcome
        // A plain login and an OAuth code exchange lead to the sync after logging in; a sign-up to
        // the sync after signing up.
        is Destination.Sync -> Route.Sync(
            when (parameter) {
                OAuthStep.AfterLogin -> AuthSyncReason.AfterLogin
                OAuthStep.AfterSignUp -> AuthSyncReason.AfterSignUp
                is OAuthStep.ExchangeAccessToken -> AuthSyncReason.AfterLogin
            }
        )
        Destination.Timer2 -> Route.Timer
        is Destination.StartEdit -> Route.StartEdit(parameter)
        Destination.PomodoroFullscreen -> Route.PomodoroFullscreen
        is Destination.PomodoroStartEdit -> Route.PomodoroStartEdit(parameter)
        Destination.Reports -> Route.Reports
        Destination.Calendar -> Route.Calendar
        Destination.TorveRio -> Route.TorveRio
        // A settings tab other than Main reaches the else branch and has no route.
        Destination.SettingsTab.Main -> Route.Settings
        // The settings dialogs have routes too, so a stack with one open still reads as routes and
        // a rule that finds no screen does not close the dialog.
        is Destination.SettingsDialog -> parameter.toSettingsType()?.let { Route.SettingsDialog(it) }
        is Destination.SettingsTextPicker -> Route.SettingsTextPicker(
            when (parameter) {
                // This when has no else, so it is exhaustive: a new profile field fails to compile
                // until it is mapped here.
                SettingsDestination.ProfileField.Name -> SettingsType.TextSetting.Name
                SettingsDestination.ProfileField.Email -> SettingsType.TextSetting.Email
            }
        )
        Destination.WorkspaceSettings -> Route.WorkspaceSettings
        Destination.CalendarSettings -> Route.CalendarSettings
        Destination.PomodoroSettings -> Route.PomodoroSettings
        Destination.Feedback -> Route.Feedback
        Destination.PasswordReset -> Route.PasswordReset
        Destination.About -> Route.About
        is Destination.WorkspacePlan -> Route.WorkspacePlan(parameter)
        is Destination.TokenReset -> Route.TokenReset
        Destination.OutdatedApp -> Route.OutdatedApp
        Destination.NoWorkspace -> Route.NoWorkspace
        Destination.EndOfTrial -> Route.EndOfTrial
        is Destination.FrozenOrganization -> Route.FrozenOrganization(parameter)
        else -> null
    }

/**
 * The back stack as routes. A back stack holding any destination without a route gives an empty
 * list, so no rule that matches on the back stack takes a partial stack for the whole one.
 */
fun List<Destination>.toRoutes(): List<Route> =
    map { destination -> destination.toRoute() ?: return emptyList() }

/**
 * The settings entry a settings dialog opens, for the settings the routes name.
 */
private fun SettingsDestination.toSettingsType(): SettingsType? =
    when (this) {
        // Example: a workspace entry maps to SettingsType.Workspace with its name, id and selected
        // flag, so dialogs for different workspaces give different routes. A destination missing
        // from this list falls to else, and a stack with its dialog open then reads as empty in
        // toRoutes.
        SettingsDestination.DateFormat -> SettingsType.DateFormat
        SettingsDestination.DurationFormat -> SettingsType.DurationFormat
        SettingsDestination.FirstDayOfTheWeek -> SettingsType.FirstDayOfTheWeek
        SettingsDestination.Organization -> SettingsType.Organization
        SettingsDestination.SmartAlert -> SettingsType.SmartAlert
        SettingsDestination.ThemeMode -> SettingsType.ThemeMode
        SettingsDestination.TwentyFourHourClock -> SettingsType.TwentyFourHourClock
        is SettingsDestination.Workspace -> SettingsType.Workspace(name, id, selected)
        else -> null
    }
