/*
 * Describes one calendar of an external integration, tied to it by the integration's ServerId and
 * carrying its display colours and flags.
 */
package com.weltera.models.domain

/**
 * needsSync defaults to false, so callers must pass true to flag a calendar for syncing.
 */
data class ExternalCalendar(
    val serverId: ServerId,
    val calendarIntegrationId: ExternalCalendarIntegration.ServerId,
    val externalId: String,
    val name: String,
    val selected: Boolean,
    val foregroundColor: String?,
    val backgroundColor: String?,
    val needsSync: Boolean = false
) {
    data class LocalId(override val rawId: Long) : AnyLocalId {
        override fun toString(): String = "ExternalCalendar.LocalId($rawId)"
    }

    data class ServerId(override val rawId: Long) : AnyServerId {
        override fun toString(): String = "ExternalCalendar.ServerId($rawId)"
    }
}
