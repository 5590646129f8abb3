/*
 * Holds one stored external calendar as a value object, linked to its integration by
 * calendarIntegrationId and carrying optional defaults and colors.
 */
package com.weltera.database.models

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarIntegration

/**
 * Only remindTracking and needsSync have defaults, both false.
 */
data class DatabaseExternalCalendar(
    val serverId: ExternalCalendar.ServerId,
    val calendarIntegrationId: ExternalCalendarIntegration.ServerId,
    val externalId: String,
    val name: String,
    val selected: Boolean,
    val remindTracking: Boolean = false,
    val defaultWorkspaceId: Long?,
    val defaultProjectId: Long?,
    val defaultPlannedTaskId: Long?,
    val foregroundColor: String?,
    val backgroundColor: String?,
    val needsSync: Boolean = false
)
