package app.timeentry2

import java.time.OffsetDateTime

/**
 * Represents an event of an external calendar.
 * @param serverId: Id of the event on the backend.
 * @param calendarId: Indicates the calendar this event came from.
 * @param externalId: Identifier of this event at the integration provider.
 * @param htmlLink: Link to the event.
 * @param iCalUid: The event unique id across all calendars.
 * @param title: Name of the event.
 * @param startTime: Time the event starts.
 * @param endTime: Time the event ends.
 * @param calendarName: Name of the calendar this event belongs to.
 */
data class ExternalCalendarEvent(
    val serverId: ServerId,
    val calendarId: ExternalCalendar.ServerId,
    val externalId: String,
    val htmlLink: String?,
    val iCalUid: String,
    val title: String,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val foregroundColor: String?,
    val backgroundColor: String?,
    val calendarName: String,
) {
    /**
     * Typed id so event ids cannot be mixed up with calendar ids, which are also Longs.
     */
    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString() = "ExternalCalendarEvent.ServerId($value)"
    }

    /**
     * Local counterpart of ServerId; mixing the two is a compile error.
     */
    data class LocalId(override val value: Long) : LocalIdentifier {
        override fun toString() = "ExternalCalendarEvent.LocalId($value)"
    }
}
