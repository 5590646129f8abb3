/*
 * Backs two single-argument callbacks chosen by caseIndex. Case 0 wraps a TimeEntryAction in
 * ConfirmAction and TimeEntryHandling, dispatches it to the captured TimeEntriesLogStoreViewModel
 * and returns Unit. Any other index falls through to the LoadingState copy, which takes the three
 * root tab fields from the captured RootTabPreferencesLoaded.
 */
package app.timer.ui

import app.state.LoadingAction
import app.state.LoadingState
import app.timeentry3.TimeEntryAction
import timelog.LogAction

private class ActionForwardLambda(private val caseIndex: Int, private val captured: Any) : (Any?) -> Any? {
   override fun invoke(p1: Any?): Any? {
      when (caseIndex) {
         0 -> {
            val action = p1 as TimeEntryAction
            val handling = LogAction.TimeEntryHandling(TimeEntryAction.ConfirmAction(action))
            (captured as TimeEntriesLogStoreViewModel).dispatch(handling)
            return Unit
         }
         else -> {}
      }
      val loadingState = p1 as LoadingState
      val action = captured as LoadingAction.RootTabPreferencesLoaded
      return loadingState.copy(
         rootTabPreference = action.userRootRoutePreferences, newUserRootTab = action.remoteConfiguredNewUserRoute, workspaceRootTabPreference = action.workspaceRootRoutePreference
      )
   }
}
