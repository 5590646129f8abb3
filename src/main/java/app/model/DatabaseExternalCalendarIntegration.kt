/*
 * Describes a stored calendar integration by server id, account email and provider name.
 */
package app.model

import app.timeentry2.ExternalCalendarIntegration

data class DatabaseExternalCalendarIntegration(
    val serverId: ExternalCalendarIntegration.ServerId,
    val email: String,
    val provider: String
)
