/*
 * Kind 0 copies the account-blank flag into a LoadingState; any other kind passes a picked
 * date-time to the payload dispatch function as DateTimePicked and returns Unit.
 */
package app.state

import app.timeentry.TimeEntryEditAction
import java.time.OffsetDateTime

class ActionReducer(val kind: Int, val payload: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val state = p1 as LoadingState
                val action = payload as DataState
                // The payload must be AccountBlankStatusLoaded, or the cast throws
                // ClassCastException.
                state.copy(accountWasBlank = (action as DataState.AccountBlankStatusLoaded).accountWasBlank)
            }
            else -> {
                val now = p1 as OffsetDateTime
                val dispatch = payload as Function1<Any, Any>
                dispatch(TimeEntryEditAction.DateTimePicked(now))
                Unit
            }
        }
    }
}
