/*
 * Pairs a calendar integration's server id with the account email and provider string.
 */
package com.weltera.models.domain

data class ExternalCalendarIntegration(
    val calendarIntegrationId: ServerId,
    val email: String,
    val provider: String
) {
    data class LocalId(override val rawId: Long) : AnyLocalId {
        override fun toString(): String = "ExternalCalendarIntegration.LocalId($rawId)"
    }

    /**
     * Wraps the raw Long so it cannot be mixed up with other entities' ids.
     */
    data class ServerId(override val rawId: Long) : AnyServerId {
        override fun toString(): String = "ExternalCalendarIntegration.ServerId($rawId)"
    }
}
