/*
 * Holds two separate handlers: one rebuilds the back stack when a fetched config arrives, and the
 * other writes a derived value into a holder.
 */
package app.mapping2

import app.action.AppAction
import app.action.AppState
import app.destination.Destination
import G0.l0_2
import J1.m_2
import Mi.a_2
import l1.s_2
import kotlin.NoWhenBranchMatchedException

/**
 * The action must be AppAction.FetchedConfig, or the cast throws ClassCastException; an ordinal
 * outside 0..2 throws NoWhenBranchMatchedException.
 */
val FetchedConfigSelectDestination: (AppState, AppAction) -> AppState = { appState: AppState, appAction: AppAction ->
    val rootTab = appState.rootTabPreference
    // The configured tab's ordinal picks the destination placed in front of the root tab
    val newBackStack = when ((appAction as AppAction.FetchedConfig).config.ordinal) {
        // For example, ordinal 1 gives Reports; every branch passes the state's rootTabPreference
        // as the second argument.
        0 -> m_2.g(Destination.Timer2, rootTab)
        1 -> m_2.g(Destination.Reports, rootTab)
        2 -> m_2.g(Destination.Calendar, rootTab)
        else -> throw NoWhenBranchMatchedException()
    }
    appState.withBackStack(newBackStack)
}

/**
 * Sets rect's value to the result of a_2.c applied to coordinates, and returns nothing.
 */
val DownloadedImageUIMutation: (s_2, l0_2) -> Unit = { coordinates: s_2, rect: l0_2 ->
    rect.setValue(a_2.c(coordinates))
}
