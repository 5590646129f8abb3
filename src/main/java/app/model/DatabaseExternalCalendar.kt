/*
 * Describes a stored external calendar, linked to its integration by server id, with display
 * colours, selection and reminder flags, and sync status.
 */
package app.model

import app.sync.SyncStatus2
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarIntegration

/**
 * Unlike the client and favorite rows, it has no local id and no default values, so every field
 * must be passed to the constructor.
 */
data class DatabaseExternalCalendar(
    val serverId: ExternalCalendar.ServerId,
    val calendarIntegrationId: ExternalCalendarIntegration.ServerId,
    val externalId: String,
    val name: String,
    val selected: Boolean,
    val remindTracking: Boolean,
    val defaultWorkspaceId: Long?,
    val defaultProjectId: Long?,
    val defaultPlannedTaskId: Long?,
    val foregroundColor: String?,
    val backgroundColor: String?,
    val syncStatus: SyncStatus2
)
