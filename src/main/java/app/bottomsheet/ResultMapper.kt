/*
 * Holds small reusable lambdas for navigation, date picking, logging and building reports state
 * from time entry state.
 */
package app.bottomsheet

import androidx.navigation.NavOptionsBuilder
import app.calendar.action.DatePickerState
import app.destination.Destination
import timelog.LogAction
import app.log.LoggableAction
import app.navigation.NavigationState
import app.navigation.NavigationStatus
import app.navigation.navAnimations
import app.reports2.ReportsState
import app.timeentry3.TimeEntryState

internal val ignoreLong: (Long) -> Unit = { }

/**
 * Single-top stops a repeated navigation to the current top destination from stacking a second
 * copy of it.
 */
internal val singleTopNavOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
    anim(navAnimations)
}

internal val itemsWithDate = { state: DatePickerState ->
    Pair(state.items, state.range.start)
}

// Drops the top destination unless it is the root one.
internal val popLastDestination: NavigationState.() -> NavigationState = {
    if (backStack.lastOrNull() != Destination.Root) {
        // Besides popping, the navigation status resets to Idle; an empty back stack also lands
        // here and stays empty.
        copy(
            backStack = backStack.dropLast(1),
            local = local.copy(status = NavigationStatus.Idle),
        )
    } else {
        copy()
    }
}

internal val logEventOf = { action: LogAction ->
    (action as? LoggableAction)?.toLogEvent()
}

/**
 * The arguments are positional, so their order must follow ReportsState's constructor.
 */
internal val reportsStateOf = { state: TimeEntryState ->
    ReportsState(
        state.projects,
        state.workspaces,
        state.tasks,
        state.clients,
        state.user,
        state.filters,
        state.tags,
        state.timezone,
        state.preferences,
    )
}
