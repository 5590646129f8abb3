/*
 * Turns a goal pulled from the server into the local database model, either as a new row or merged
 * into a goal already stored. toDatabaseModel builds a fresh DatabaseGoal in which each synced
 * property gets the server value in both value slots and an in-sync status.
 * updateWithConflictResolution instead copies the stored goal, reconciles each synced property
 * through the resolve helpers, and then recomputes the overall sync status from the merged
 * properties. Server ids for the workspace, projects, tags and tasks are mapped to local ids
 * through SyncDao lookups, which is why both methods suspend.
 */
package sync.wrappers

import app.database.dao.SyncDao
import app.model.DatabaseGoal
import app.sync.DeletedFlag
import app.sync.DurationSyncProperty
import app.sync.LocalDateSyncProperty
import app.sync.NullableBooleanSyncProperty
import app.sync.NullableLocalDateSyncProperty
import app.sync.NullableLocalIdSyncProperty
import app.sync.NullableOffsetDateTimeSyncProperty
import app.sync.ProjectLocalIdSetSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.sync.TagIds
import app.sync.TaskIds
import app.sync.TaskStateMerger
import app.timeentry2.Goal
import com.weltera.api.exceptions.IllegalEntityAccessException
import com.weltera.api.models.PullApiGoal
import resultmapping.safeGetLocalWorkspace
import sync.resolveBooleanSettings
import sync.resolveOptionalBoolean
import sync.resolveServerChoice
import sync.resolveServerSettings
import sync.resolveSyncValue
import sync.resolveTagSettings
import java.time.Duration

/**
 * Wraps one pulled API goal; as a data class, two wrappers are equal when their pulled goals are
 * equal.
 */
data class GoalWrapper(val goal: PullApiGoal) : SyncableWrapper<DatabaseGoal, Goal.ServerId> {

    /**
     * Hard-wired to false, so a pulled goal never counts as deleted on the server; both conversion
     * paths also build isDeleted from false.
     */
    override val isDeletedOnServer: Boolean
        get() = false

    /**
     * The pulled goal's id, which is also written into the id column by both conversion paths.
     */
    override val serverId
        get() = goal.id

    /**
     * Returns null when the goal's workspace has no local counterpart, and throws
     * IllegalEntityAccessException when streak or status is missing. Missing id lists become empty
     * sets, and ids whose lookup yields null are dropped by mapNotNull, so a partially unresolved
     * list still produces a goal.
     */
    override suspend fun toDatabaseModel(syncDao: SyncDao): DatabaseGoal? {
        // The early return stops the whole conversion, so no goal is built without a local
        // workspace id.
        val workspaceId = syncDao.safeGetLocalWorkspace(goal.workspaceId) ?: return null
        // Every property starts in sync because no local edits exist yet; the goal-level
        // syncStatus uses SyncStatus2.InSync as a separate value.
        val syncStatus = SyncStatus.InSync

        // Worked case: teamGoal null gives DeletedFlag(false, false, InSync); projectIds [a, b]
        // where only a resolves gives a one-element set; recurrence, comparison and status are
        // stored by their enum name.
        return DatabaseGoal(
            id = goal.id,
            userId = goal.userId,
            workspaceId = NullableLocalIdSyncProperty(workspaceId, workspaceId, syncStatus),
            teamGoal = DeletedFlag(
                goal.teamGoal ?: false,
                goal.teamGoal ?: false,
                syncStatus
            ),
            name = StringSyncProperty(goal.name, goal.name, syncStatus),
            icon = StringSyncProperty(goal.icon, goal.icon, syncStatus),
            streak = goal.streak ?: throw IllegalEntityAccessException(),
            targetDuration = DurationSyncProperty(
                goal.targetDuration,
                goal.targetDuration,
                syncStatus
            ),
            trackedDuration = goal.trackedDuration,
            billable = NullableBooleanSyncProperty(goal.billable, goal.billable, syncStatus),
            projectIds = (goal.projectIds?.mapNotNull { syncDao.findProjectByServerId(it) }
                ?.toSet() ?: emptySet())
                .let { ProjectLocalIdSetSyncProperty(it, it, syncStatus) },
            tagIds = (goal.tagIds?.mapNotNull { syncDao.getTimeEntryById(it) }?.toSet() ?: emptySet())
                .let { TagIds(it, it, syncStatus) },
            taskIds = (goal.taskIds?.mapNotNull { syncDao.getTagIdByServerId2(it) }?.toSet() ?: emptySet())
                .let { TaskIds(it, it, syncStatus) },
            recurrence = StringSyncProperty(
                goal.recurrence.name,
                goal.recurrence.name,
                syncStatus
            ),
            comparison = StringSyncProperty(
                goal.comparison.name,
                goal.comparison.name,
                syncStatus
            ),
            status = (goal.status ?: throw IllegalEntityAccessException()).name,
            startDate = LocalDateSyncProperty(goal.startDate, goal.startDate, syncStatus),
            endDate = NullableLocalDateSyncProperty(goal.endDate, goal.endDate, syncStatus),
            lastCompletedRecurrenceEndDate = goal.lastCompletedRecurrenceEndDate,
            lastNotifiedAt = NullableOffsetDateTimeSyncProperty(
                goal.lastNotifiedAt,
                goal.lastNotifiedAt,
                syncStatus
            ),
            isDeleted = DeletedFlag(false, false, syncStatus),
            syncStatus = SyncStatus2.InSync,
            permissions = goal.permissions ?: emptyList()
        )
    }

    /**
     * Missing server values are handled differently from toDatabaseModel: a null streak becomes 0
     * and a null trackedDuration becomes Duration.ZERO rather than throwing or passing through,
     * while a null status still throws. The workspace lookup result goes to resolveServerChoice
     * instead of aborting the merge, so this method always returns a goal unless status is missing
     * or a call throws.
     */
    override suspend fun updateWithConflictResolution(
        databaseGoal: DatabaseGoal,
        syncDao: SyncDao
    ): DatabaseGoal {
        // copy keeps any DatabaseGoal field not named here from the stored row. For projectIds,
        // taskIds, targetDuration, startDate, endDate and lastNotifiedAt, the generic
        // resolveSyncValue result is copied back into the existing property, so only its value and
        // status change and its other fields remain. Fields outside the sync properties, such as
        // streak, trackedDuration, status, lastCompletedRecurrenceEndDate and permissions, are
        // simply overwritten with the server data. isDeleted is resolved against false, so the
        // stored flag goes through the same resolution as the other synced properties and is not
        // just overwritten.
        val updatedGoal = databaseGoal.copy(
            id = goal.id,
            userId = goal.userId,
            workspaceId = resolveServerChoice(
                databaseGoal.workspaceId,
                syncDao.findWorkspaceByServerId(goal.workspaceId)
            ),
            teamGoal = resolveBooleanSettings(databaseGoal.teamGoal, goal.teamGoal ?: false),
            name = resolveServerSettings(databaseGoal.name, goal.name),
            icon = resolveServerSettings(databaseGoal.icon, goal.icon),
            streak = goal.streak ?: 0,
            trackedDuration = goal.trackedDuration ?: Duration.ZERO,
            billable = resolveOptionalBoolean(databaseGoal.billable, goal.billable),
            tagIds = resolveTagSettings(
                databaseGoal.tagIds,
                goal.tagIds?.mapNotNull { syncDao.getTimeEntryById(it) }?.toSet() ?: emptySet()
            ),
            projectIds = resolveSyncValue(
                databaseGoal.projectIds,
                goal.projectIds?.mapNotNull { syncDao.findProjectByServerId(it) }?.toSet() ?: emptySet()
            ).let { resolution ->
                databaseGoal.projectIds.copy(
                    value = resolution.value,
                    status = resolution.status
                )
            },
            taskIds = resolveSyncValue(
                databaseGoal.taskIds,
                goal.taskIds?.mapNotNull { syncDao.getTagIdByServerId2(it) }?.toSet() ?: emptySet()
            ).let { resolution ->
                databaseGoal.taskIds.copy(
                    value = resolution.value,
                    status = resolution.status
                )
            },
            targetDuration = resolveSyncValue(
                databaseGoal.targetDuration,
                goal.targetDuration
            ).let { resolution ->
                databaseGoal.targetDuration.copy(
                    value = resolution.value,
                    status = resolution.status
                )
            },
            recurrence = resolveServerSettings(
                databaseGoal.recurrence,
                goal.recurrence.name
            ),
            comparison = resolveServerSettings(
                databaseGoal.comparison,
                goal.comparison.name
            ),
            status = (goal.status ?: throw IllegalEntityAccessException()).name,
            startDate = resolveSyncValue(
                databaseGoal.startDate,
                goal.startDate
            ).let { resolution ->
                databaseGoal.startDate.copy(
                    value = resolution.value,
                    status = resolution.status
                )
            },
            endDate = resolveSyncValue(
                databaseGoal.endDate,
                goal.endDate
            ).let { resolution ->
                databaseGoal.endDate.copy(
                    value = resolution.value,
                    status = resolution.status
                )
            },
            lastCompletedRecurrenceEndDate = goal.lastCompletedRecurrenceEndDate,
            lastNotifiedAt = resolveSyncValue(
                databaseGoal.lastNotifiedAt,
                goal.lastNotifiedAt
            ).let { resolution ->
                databaseGoal.lastNotifiedAt.copy(
                    value = resolution.value,
                    status = resolution.status
                )
            },
            isDeleted = resolveBooleanSettings(databaseGoal.isDeleted, false),
            permissions = goal.permissions ?: emptyList()
        )

        // The overall sync status is derived from the states of the individual synced properties
        return updatedGoal.copy(
            syncStatus = TaskStateMerger.merge(
                updatedGoal.workspaceId,
                updatedGoal.teamGoal,
                updatedGoal.name,
                updatedGoal.icon,
                updatedGoal.billable,
                updatedGoal.targetDuration,
                updatedGoal.projectIds,
                updatedGoal.tagIds,
                updatedGoal.taskIds,
                updatedGoal.comparison,
                updatedGoal.recurrence,
                updatedGoal.startDate,
                updatedGoal.endDate,
                updatedGoal.lastNotifiedAt,
                updatedGoal.isDeleted
            )
        )
    }
}
