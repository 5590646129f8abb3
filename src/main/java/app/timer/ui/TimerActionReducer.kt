/*
 * Groups callbacks that transform state, build events or build descriptors. Each case casts its
 * untyped argument to one expected type and returns a new value, a copy or Unit, so a wrong
 * argument type throws ClassCastException.
 */
package app.timer.ui

import auth.events.AuthEvent
import app.rating.UserRatingState
import app.timeentry2.AutocompletableEntity
import app.timeentry2.UserGroup
import app.ui.list.ListItem
import com.weltera.timer.pomodoro.domain.PomodoroState
import ids.Identifier
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import java.util.UUID

// Several small callbacks that share one class; caseId picks the one to run.
class TimerActionReducer(private val caseId: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> Unit
        // A random UUID is made on each call, so every invocation gives the state a new request
        // id.
        1 -> (p1 as PomodoroState).copy(activePomodoroRequestId = Identifier.RequestId(UUID.randomUUID()))
        2 -> {
            // Adds five elements in this order, each with no annotations and marked as not
            // optional.
            val builder = p1 as ClassSerialDescriptorBuilder
            builder.element("JsonPrimitive", Li.q_2(Li.k_2()), emptyList(), false)
            builder.element("JsonNull", Li.q_2(Li.l()), emptyList(), false)
            builder.element("JsonLiteral", Li.q_2(Li.m_2(0)), emptyList(), false)
            builder.element("JsonObject", Li.q_2(Li.n_2()), emptyList(), false)
            builder.element("JsonArray", Li.q_2(Li.o_2()), emptyList(), false)
            Unit
        }
        // Wraps the exception in an authentication-failed event.
        3 -> AuthEvent.AuthenticationFailed(p1 as Exception)
        // Copy with its tags cleared to an empty set.
        4 -> (p1 as AutocompletableEntity).copy(tags = emptySet())
        5 -> Unit
        // Throws if the item's data is not a UserGroup; otherwise returns the group's id as a
        // string.
        6 -> ((p1 as ListItem<*>).data as UserGroup).id.toString()
        else -> (p1 as UserRatingState).copy(showRatingAlert = false)
    }
}
