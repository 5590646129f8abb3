/*
 * Holds one stored calendar integration: its server id, plus its email and provider as plain
 * strings.
 */
package com.weltera.database.models

import app.timeentry2.ExternalCalendarIntegration

data class DatabaseExternalCalendarIntegration(
    val serverId: ExternalCalendarIntegration.ServerId,
    val email: String,
    val provider: String
)
