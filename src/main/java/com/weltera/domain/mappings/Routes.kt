/*
 * Maps routes from the feature modules back to the app's destinations, one at a time or as a back
 * stack merged over the current one. The merge works position by position. Example: stack [Timer2,
 * StartEdit(a, suggest true)] with routes [Timer, StartEdit(a), Reports] keeps both existing
 * destinations, since their routes match, and appends Reports.
 */
package com.weltera.domain.mappings

import app.destination.Destination
import app.timeentry2.OAuthStep
import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.navigation.Route

/**
 * The destination of the app's back stack for a route a feature pushed, or null for a route the
 * app's destinations have no screen for.
 */
fun Route.toDestination(): Destination? =
    when (this) {
        // Routes with no case here, token reset and settings dialogs among them, give null. They
        // drop out of a merged stack unless the destination at the same position already maps to
        // that route.
        Route.Welcome -> Destination.Welcome
        Route.Terms -> Destination.Terms
        Route.SignUp -> Destination.SignUp
        Route.Login -> Destination.Login
        Route.SsoLogin -> Destination.SsoLogin
        Route.SsoLink -> Destination.SsoLink
        Route.SsoWelcome -> Destination.SsoWelcome
        is Route.Sync -> Destination.Sync(
            when (parameter) {
                AuthSyncReason.AfterSignUp -> OAuthStep.AfterSignUp
                AuthSyncReason.AfterLogin -> OAuthStep.AfterLogin
            }
        )
        Route.Timer -> Destination.Timer2
        is Route.StartEdit -> Destination.StartEdit(parameter, suggestProjectsOnStart = false)
        Route.PomodoroFullscreen -> Destination.PomodoroFullscreen
        is Route.PomodoroStartEdit -> Destination.PomodoroStartEdit(parameter)
        Route.Reports -> Destination.Reports
        Route.Calendar -> Destination.Calendar
        Route.TorveRio -> Destination.TorveRio
        Route.Settings -> Destination.SettingsTab.Main
        Route.WorkspaceSettings -> Destination.WorkspaceSettings
        Route.CalendarSettings -> Destination.CalendarSettings
        Route.PomodoroSettings -> Destination.PomodoroSettings
        Route.Feedback -> Destination.Feedback
        Route.PasswordReset -> Destination.PasswordReset
        Route.About -> Destination.About
        is Route.WorkspacePlan -> Destination.WorkspacePlan(parameter)
        Route.OutdatedApp -> Destination.OutdatedApp
        Route.NoWorkspace -> Destination.NoWorkspace
        Route.EndOfTrial -> Destination.EndOfTrial
        is Route.FrozenOrganization -> Destination.FrozenOrganization(parameter)
        else -> null
    }

/**
 * A feature's back stack of routes written back over the app's back stack. Entries the feature
 * left as they were keep the destination they came from (with what only the destination carries);
 * the others are mapped anew, and routes with no destination are left out.
 */
fun List<Route>.toDestinations(backStack: List<Destination>): List<Destination> =
    if (this == backStack.toRoutes()) backStack
    else mapIndexedNotNull { index, route ->
        backStack.getOrNull(index)?.takeIf { it.toRoute() == route } ?: route.toDestination()
    }
