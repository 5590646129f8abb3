/*
 * Zero-argument function whose work is chosen by kind, with payload cast to whatever that kind
 * expects. Kinds 0 and 1 send one fixed action and return Unit. Kind 2 returns a start time, and
 * any other kind lists the classes of a state's current values.
 */
package app.timer.ui

import androidx.compose.runtime.State
import app.timeentry2.EditableTimeEntry
import java.time.OffsetDateTime

/** Zero-arg lambda returning a value chosen by an integer tag. */
@Suppress("UNCHECKED_CAST")
class ActionOrStartTimeSupplier(
    val kind: Int,
    val payload: Any,
) : Function0<Any> {
    override operator fun invoke(): Any =
        when (kind) {
            0 -> {
                (payload as TeamPlanSwitchRatingViewModel).dispatch(RatingAction.ImpressionAsked)
                Unit
            }
            1 -> {
                val fn = payload as Function1<Any?, Unit>
                fn(TimeEntryEditAction.DeleteRequested)
                Unit
            }
            // A missing start time falls back to the current time at the moment of the call.
            2 -> (payload as EditableTimeEntry).startTime ?: OffsetDateTime.now()
            else -> {
                val store = payload as State<List<Any>>
                store.value.map { it::class }
            }
        }
}
