package app.timeentry2

/**
 * Represents a calendar of an external calendar integration.
 * @param serverId: Unique identifier as provided by the server.
 * @param calendarIntegrationId: Used to associate this calendar with the server's record of the
 *      ExternalCalendarIntegration.
 * @param externalId: Identifier of the calendar at the integration provider.
 * @param name: Name of the calendar.
 * @param foregroundColor: Foreground color of the calendar.
 * @param backgroundColor: Background color of the calendar.
 */
data class ExternalCalendar(
    val serverId: ServerId,
    val calendarIntegrationId: ExternalCalendarIntegration.ServerId,
    val externalId: String,
    val name: String,
    val selected: Boolean,
    val foregroundColor: String?,
    val backgroundColor: String?,
    val syncStatus: SyncStatus,
) {
    /**
     * Wrapper types keep server and local ids apart, so a raw Long or another entity's id cannot
     * be passed by mistake.
     */
    data class ServerId(override val value: Long) : ServerIdentifier {
        /**
         * Includes the class name so the id stays clear in logs and debug output.
         */
        override fun toString() = "ExternalCalendar.ServerId($value)"
    }

    /**
     * Local ids are a separate type from server ids even though both wrap a Long.
     */
    data class LocalId(override val value: Long) : LocalIdentifier {
        override fun toString() = "ExternalCalendar.LocalId($value)"
    }
}
