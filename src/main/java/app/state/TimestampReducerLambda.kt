/*
 * Chooses among three callbacks by `$id`: 0 writes the last sync attempt time into the nested
 * appStatusState of a LoadingState, 1 sets a URL-text share effect on an EditorState, and any
 * other value turns an AppEvent's code into an InAppUpdateResult action sent to the callback in
 * `$name`.
 */
package app.state

import app.action.AppAction
import app.timeentry.EditorState
import app.timeentry.ShareEffect
import app.timeentry.TimeEntryReducer
import appevent.AppEvent

internal class TimestampReducerLambda(private val `$id`: Int, private val `$name`: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(this.`$id`){
        0 -> { val state = p1 as LoadingState
            val reducer = this.`$name` as DataState.LastSyncAttemptTimestampLoaded
            // Only lastSyncTimestamp is replaced; the other appStatusState fields, such as
            // apiStatus, are kept.
            state.copy(appStatusState = state.appStatusState.copy(
                lastSyncTimestamp = reducer.lastSyncAttemptTimestamp))       }
        1 -> { val timerState = p1 as EditorState
            val services = this.`$name` as TimeEntryReducer
            timerState.copy(shareEffect = ShareEffect.UrlText(services.toDisplayModel(
                timerState.editableEntry, timerState))) }
        else -> { val action = p1 as AppEvent
            (this.`$name` as Function1<AppAction, Unit>)(
                AppAction.InAppUpdateResult(AppEvent.InAppUpdateResultCode.from(action.code)))  }
    }
}
