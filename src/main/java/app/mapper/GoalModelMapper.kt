/*
 * Converts a stored goal into the app's Goal, taking the current value of each field that has one.
 * It fails fast on bad data: a null workspace makes requireNotNull throw IllegalArgumentException,
 * and a recurrence, comparison or status string that names no constant makes valueOf throw as
 * well. Icons match by key, the first match in allIcons winning; task ids become a set, so
 * duplicates collapse, while permissions stay a list in stored order.
 */
package app.mapper

import app.model.DatabaseGoal
import app.sync.SyncStatus2
import app.timeentry2.ComparisonType
import app.timeentry2.Goal
import app.timeentry2.GoalStatus
import app.timeentry2.RecurrenceType
import app.timeentry2.SyncError
import app.timeentry2.SyncStatus
import app.timeentry2.Task
import app.timeentry2.toKey

/**
 * A stored goal as the app's Goal (the goals part of app/mapper/ModelMappersKt.kt, which maps another
 * version's Goal). Icon and permission strings that match no known case are kept as Unknown or
 * Unused values; recurrence, comparison and status hold their enum constants' names.
 */
fun DatabaseGoal.toDashboardModel() =
    Goal(
        id = id,
        serverId = serverId,
        userId = userId,
        workspaceId = requireNotNull(workspaceId.current) { "Goal $id has no workspace" },
        teamGoal = teamGoal.current,
        name = name.current,
        icon = Goal.allIcons.firstOrNull { it.toKey() == icon.current } ?: Goal.Icon.Unknown(icon.current),
        streak = streak,
        targetDuration = targetDuration.current,
        billable = billable.current,
        projectIds = projectIds.current,
        tagIds = tagIds.current,
        taskIds = taskIds.current.map(Task::LocalId).toSet(),
        recurrence = RecurrenceType.valueOf(recurrence.current),
        comparison = ComparisonType.valueOf(comparison.current),
        status = GoalStatus.valueOf(status),
        startDate = startDate.current,
        endDate = endDate.current,
        trackedDuration = trackedDuration,
        lastCompletedRecurrenceEndDate = lastCompletedRecurrenceEndDate,
        lastNotifiedAt = lastNotifiedAt.current,
        isDeleted = isDeleted.current,
        syncStatus = when (syncStatus) {
            // The when has no else branch, so a new SyncStatus2 case has to be mapped here before
            // this compiles.
            SyncStatus2.InSync -> SyncStatus.InSync
            SyncStatus2.Syncing -> SyncStatus.Syncing
            SyncStatus2.SyncNeeded -> SyncStatus.SyncNeeded
            // With no stored error message the failure becomes SyncError.Unknown; otherwise the
            // message is kept in WithMessage.
            SyncStatus2.SyncFailed -> SyncStatus.SyncFailed(lastSyncErrorMessage?.let(SyncError::WithMessage) ?: SyncError.Unknown)
        },
        permissions = permissions.map { permission ->
            when (permission) {
                "archive" -> Goal.Permission.Archive
                "update" -> Goal.Permission.Update
                "remove" -> Goal.Permission.Remove
                else -> Goal.Permission.Unused(permission)
            }
        },
    )
