/*
 * Three single-argument callbacks keyed by caseIndex: 0 sends a TimeEntryInvitationAccepted
 * action, 1 copies loaded workspaces into LoadingState, and other indices revalidate an editor's
 * start time.
 */
package app.timer.ui

import app.state.LoadingAction
import app.state.LoadingState
import app.timeentry.EditMode
import app.timeentry.EditorState
import app.timeentry.TimeEntryReducer
import app.timeentry2.ServerIdentifier
import java.time.Duration
import timelog.LogAction

private class StartTimeMutator(private val caseIndex: Int, private val captured: Any) : (Any?) -> Any? {
   override fun invoke(p1: Any?): Any? {
      when (caseIndex) {
         0 -> {
            val id = p1 as ServerIdentifier
            val sendTimeEntriesLogAction = captured as (LogAction) -> Unit
            sendTimeEntriesLogAction(LogAction.TimeEntryInvitationAccepted(id))
            return Unit
         }
         1 -> {
            val loadingState = p1 as LoadingState
            val action = captured as LoadingAction.WorkspacesLoaded
            return loadingState.copy(workspaces = action.workspaces)
         }
         else -> {}
      }
      val editorState = p1 as EditorState
      val reducer = captured as TimeEntryReducer
      var startTime = editorState.entry.startTime
      // With no start time there is nothing to validate, so the state comes back as an unchanged
      // copy.
      if (startTime != null) {
         // Validation runs in StartTime edit mode against the reducer's current time and a
         // 999-hour duration, and its result replaces the validated field.
         val time = reducer.timeService.now()
         val duration = Duration.ofHours(999L)
         return editorState.copy(validated = reducer.validateTimes(EditMode.StartTime, startTime, time, duration))
      } else {
         return editorState.copy()
      }
   }
}
