/*
 * Picks one of three tasks by kind: it sends an invitation-declined action for a server id, copies
 * feature usage data from a loaded event into the loading state, or resets an editor state.
 */
package app.timer.ui

import app.timeentry2.TimeEntryInvitation.ServerId
import app.state.DataState
import app.state.LoadingState
import app.timeentry.EditorState
import app.timeentry.TimeEntryReducer
import app.timer.log.TimeEntriesLogAction

class MutateStateFunction(
    val kind: Int,
    val action: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 forwards the declined invitation to the action callback and returns Unit.
                val id = p1 as ServerId
                (action as (Any?) -> Unit)(TimeEntriesLogAction.TimeEntryInvitationDeclined(id))
                return Unit
            }
            1 -> {
                var l = p1 as LoadingState
                val f = action as DataState.RawFeatureUsageLoaded
                l = l.copy(
                    featureUsageTrackData = f.featureUsageTrackData
                )
                return l
            }
            else -> {
                val editor = p1 as EditorState
                // reset returns a builder, and build turns it into the state that is returned.
                return TimeEntryReducer.reset(editor).build()
            }
        }
    }
}
