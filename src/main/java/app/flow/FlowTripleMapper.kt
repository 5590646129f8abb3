/*
 * Returns the event payload unchanged and ignores the Welcome destination passed beside it.
 */
package app.flow

import app.destination.Destination
import app.timeentry2.EventPayload

object FlowTripleMapper : suspend (Destination.Welcome, EventPayload) -> EventPayload {
    override suspend fun invoke(p1: Destination.Welcome, p2: EventPayload): EventPayload = p2
}
