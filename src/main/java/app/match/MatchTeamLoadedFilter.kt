package app.match

import app.action.AppAction
import app.effect.ActionMatcher
import app.loading.LoadingAction
import app.reports2.ReportEvent
import loadable.ActionWrapper

/**
 * A team-loaded loading action emits the report event for a loaded team, building a fresh list on
 * each call.
 */
val teamLoadedMatcher = ActionMatcher(::matchTeamLoadedAction) {
    arrayListOf(AppAction.Reports(ReportEvent.TeamLoaded))
}

// Yields Unit only when the action wraps a loading action that reports the team as loaded.
private fun matchTeamLoadedAction(action: AppAction): Unit? {
    // Unwraps twice, once for the type check and once for the cast; any action that is not a
    // wrapper holding a loading action yields null.
    val loadingAction = if (action is ActionWrapper<*> && action.unwrap() is LoadingAction) action.unwrap() as LoadingAction else null
    return if (loadingAction is LoadingAction.TeamLoaded) Unit else null
}
