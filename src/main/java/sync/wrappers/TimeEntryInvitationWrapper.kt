/*
 * Turns a pulled time entry invitation into the local invitation row. The fresh-insert path and
 * the conflict path both run through one extension function, which differs only in what it keeps
 * from an existing row. The embedded time entry's workspace, project, task and tag server ids are
 * translated to local ids through SyncDao.
 */
package sync.wrappers

import app.database.dao.SyncDao
import app.model.DatabaseTimeEntryInvitation
import app.model.TimeEntryInvitationBlueprint
import app.sync.NullableBooleanSyncProperty
import app.timeentry2.TimeEntryInvitation
import com.weltera.api.models.PullApiTimeEntryInvitation
import sync.resolveOptionalBoolean

class TimeEntryInvitationWrapper(
    val timeEntryInvitation: PullApiTimeEntryInvitation,
) : SyncableWrapper<DatabaseTimeEntryInvitation, TimeEntryInvitation.ServerId> {
    override val serverId: Any get() = timeEntryInvitation.serverId

    /**
     * Always false for invitations, whatever the server sent.
     */
    override val hasId: Boolean get() = false

    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseTimeEntryInvitation {
        return timeEntryInvitation.toDatabaseModel(syncDao, null)
    }

    override suspend fun updateWithConflictResolution(
        databaseModel: DatabaseTimeEntryInvitation,
        syncDao: SyncDao
    ): DatabaseTimeEntryInvitation {
        return timeEntryInvitation.toDatabaseModel(syncDao, databaseModel)
    }

    suspend fun PullApiTimeEntryInvitation.toDatabaseModel(
        syncDao: SyncDao,
        existingDatabaseEntry: DatabaseTimeEntryInvitation?
    ): DatabaseTimeEntryInvitation {
        // With no existing row, the id is Id(0L), isAccepted starts as a synced null and the
        // notification counts as not dismissed. With an existing row, the id and dismissed flag
        // carry over and isAccepted goes through resolveOptionalBoolean(null). The sharer fields
        // and the blueprint always come from the server.
        return DatabaseTimeEntryInvitation(
            id = existingDatabaseEntry?.id ?: TimeEntryInvitation.Id(0L),
            serverId = serverId,
            isAccepted = existingDatabaseEntry?.isAccepted?.resolveOptionalBoolean(null) ?: NullableBooleanSyncProperty.createSynced(null),
            isNotificationDismissed = existingDatabaseEntry?.isNotificationDismissed ?: false,
            sharedByName = sharedByName,
            sharedById = sharedById,
            timeEntry = TimeEntryInvitationBlueprint(
                workspaceId = syncDao.findWorkspaceByServerId(timeEntry.workspaceId),
                projectId = timeEntry.projectId?.let { syncDao.findProjectByServerId(it) },
                taskId = timeEntry.taskId?.let { syncDao.getTaskIdByServerId(it) },
                description = timeEntry.description,
                startedAt = timeEntry.start,
                durationInSeconds = timeEntry.duration,
                billable = timeEntry.billable,
                attributedTo = timeEntry.at,
                tagIds = timeEntry.tagIds
                    ?.mapNotNull { syncDao.getTagIdByServerId(it) }
                    ?.toSet(),
                sharedWithUserIds = timeEntry.sharedWith.map { it.userId }.toSet(),
            ),
        )
    }
}
