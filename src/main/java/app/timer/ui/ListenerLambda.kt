/*
 * Dispatches a one-argument function by kind, with target supplying the captured object: a Long
 * callback, a CalendarReducer, a DateRangePickerViewModel or a TokenResetAction. Arguments and
 * targets are cast unchecked, so a mismatched pair throws ClassCastException.
 */
package app.timer.ui

import app.calendar.action.CalendarReducer
import app.calendar.action.DatePickerState
import app.destination.Destination
import app.reports2.DateRangePickerViewModel
import app.tokenreset.TokenResetAction
import app.tokenreset.TokenResetFailed
import app.tokenreset.TokenResetState
import timelog.OmissionSuggestion

private class ListenerLambda(
    private val kind: Int,
    private val target: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            // Passes the suggestion's id to the callback and returns the callback's result.
            0 -> return (target as (Long) -> Unit)((p1 as OmissionSuggestion).id)
            1 -> {
                val state = p1 as DatePickerState
                val vm = target as CalendarReducer
                // && binds tighter than ||, so the state stays unchanged while loading or
                // selecting a range, or when permission is held with nothing pending; for example,
                // no permission while idle falls through to the push.
                if (state.isLoading ||
                    state.range.isSelecting ||
                    state.hasPermission && state.pending.isEmpty()) {
                    return state
                }
                val dest = Destination.TorveRio.instance
                // TorveRio is pushed only when it is not already on top, so repeated calls
                // never stack duplicates; last() throws on an empty backStack.
                return state.copy(backStack = state.backStack.last().let { it != dest }.let {
                    if (it) copyAdd(state.backStack, dest) else state.backStack
                })
            }
            2 -> {
                val index = p1 as Int
                // An index outside months throws IndexOutOfBoundsException.
                return (target as DateRangePickerViewModel).months[index].label
            }
            else -> {
                // Every kind other than 0 to 2 lands here; the action must be a TokenResetFailed,
                // whose error is stored while loading is cleared.
                val state = p1 as TokenResetState
                val action = target as TokenResetAction
                return state.copy(localState = state.localState.copy(
                    error = (action as TokenResetFailed).error,
                    loading = false,
                ))
            }
        }
    }
}
