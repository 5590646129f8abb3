package app.timeentry2

/**
 * Represents an external calendar integration.
 * @param calendarIntegrationId The id provided by the server.
 * @param email User's email address as known by the integration provider.
 * @param provider Integration provider.
 */
data class ExternalCalendarIntegration(
    val calendarIntegrationId: ServerId,
    val email: String,
    val provider: String,
) {
    /**
     * Referenced by ExternalCalendar.calendarIntegrationId to link calendars back to this
     * integration.
     */
    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString() = "ExternalCalendarIntegration.ServerId($value)"
    }

    /**
     * Separate type so local ids are never sent where a server id is expected.
     */
    data class LocalId(override val value: Long) : LocalIdentifier {
        override fun toString() = "ExternalCalendarIntegration.LocalId($value)"
    }
}
