/*
 * Four single-argument callbacks picked by caseIndex, laid out like ActionMutationLambda: 0 sends
 * OmissionSuggestionDeclined, 1 copies Health Connect info into LoadingState, 2 sets a QR share
 * effect, and any other index falls through the when to set a toast message on TimeEntryState.
 */
package app.timer.ui

import app.state.LoadingAction
import app.state.LoadingState
import app.timeentry.EditorState
import app.timeentry.ShareEffect
import app.timeentry.TimeEntryReducer
import app.timeentry2.OmissionSuggestionId
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryState
import timelog.LogAction

private class TimeEntriesLogMutator(private val caseIndex: Int, private val captured: Any) : (Any?) -> Any? {
   override fun invoke(p1: Any?): Any? {
      when (caseIndex) {
         0 -> {
            val id = p1 as OmissionSuggestionId
            // Here captured must be the send function; the same slot holds a LoadingAction, a
            // reducer or an action in the other cases.
            val sendTimeEntriesLogAction = captured as (LogAction) -> Unit
            sendTimeEntriesLogAction(LogAction.OmissionSuggestionDeclined(id))
            return Unit
         }
         1 -> {
            val loadingState = p1 as LoadingState
            val action = captured as LoadingAction.HealthConnectInfoLoaded
            return loadingState.copy(healthConnectInfo = action.healthConnectInfo)
         }
         2 -> {
            val editorState = p1 as EditorState
            val reducer = captured as TimeEntryReducer
            // The same QR effect as ActionMutationLambda's case 2, but with the two flags false
            // then true.
            return editorState.copy(shareEffect = ShareEffect.QrCode(reducer.toDisplayModel(editorState.entry, editorState), false, true))
         }
         else -> {}
      }
      val state = p1 as TimeEntryState
      val action = captured as TimeEntryAction.ShowWarningMessage
      return state.copy(toastMessageToShow = action.message)
   }
}
