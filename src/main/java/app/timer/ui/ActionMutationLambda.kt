/*
 * Holds four single-argument callbacks picked by caseIndex, and each one reads captured as a
 * different type. Indices 0 to 2 are explicit, and any other index falls through the when to the
 * TimeEntryState update at the end. An index paired with the wrong kind of captured value fails
 * with ClassCastException.
 */
package app.timer.ui

import app.state.DataState
import app.state.LoadingAction
import app.state.LoadingState
import app.timeentry.EditorState
import app.timeentry.ShareEffect
import app.timeentry.TimeEntryReducer
import app.timeentry2.OmissionSuggestionId
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryState
import timelog.LogAction

private class ActionMutationLambda(private val caseIndex: Int, private val captured: Any) : (Any?) -> Any? {
   override fun invoke(p1: Any?): Any? {
      when (caseIndex) {
         0 -> {
            val id = p1 as OmissionSuggestionId
            val sendTimeEntriesLogAction = captured as (LogAction) -> Unit
            sendTimeEntriesLogAction(LogAction.OmissionSuggestionAccepted(id))
            return Unit
         }
         1 -> {
            val loadingState = p1 as LoadingState
            val action = captured as LoadingAction.SuggestionsLoaded
            return loadingState.copy(suggestions = action.suggestions)
         }
         2 -> {
            val editorState = p1 as EditorState
            val reducer = captured as TimeEntryReducer
            // Builds a QR share effect from the reducer's display model of the current entry, with
            // the two flags true then false; TimeEntriesLogMutator builds the same effect with
            // them reversed.
            return editorState.copy(shareEffect = ShareEffect.QrCode(reducer.toDisplayModel(editorState.entry, editorState), true, false))
         }
         else -> {}
      }
      val state = p1 as TimeEntryState
      val action = captured as TimeEntryAction.StoredPomodoroInfoUpdated
      return state.copy(pomodoroInfo = DataState.Loaded(action.pomodoroInfo))
   }
}
