package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.sync.DeletedFlag
import app.sync.DurationSyncProperty
import app.sync.LocalDateSyncProperty
import app.sync.NullableBooleanSyncProperty
import app.sync.NullableLocalDateSyncProperty
import app.sync.NullableLocalIdSyncProperty
import app.sync.NullableOffsetDateTimeSyncProperty
import app.sync.ProjectLocalIdSetSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus2
import app.sync.TagIds
import app.sync.TaskIds
import app.timeentry2.Goal
import app.timeentry2.User
import java.time.Duration
import java.time.LocalDate

/**
 * Room entity for a goal; most fields are wrapped in sync properties so local edits can be tracked
 * and pushed separately from server values.
 */
@Entity
data class DatabaseGoal(
        @PrimaryKey
        val id: Goal.LocalId = Goal.LocalId(0),
        val serverId: Goal.ServerId?,
        val userId: User.ServerId,
        val workspaceId: NullableLocalIdSyncProperty,
        val teamGoal: DeletedFlag,
        val name: StringSyncProperty,
        val icon: StringSyncProperty,
        val streak: Int,
        val targetDuration: DurationSyncProperty,
        val trackedDuration: Duration?,
        val billable: NullableBooleanSyncProperty,
        val projectIds: ProjectLocalIdSetSyncProperty,
        val tagIds: TagIds,
        val taskIds: TaskIds,
        val recurrence: StringSyncProperty,
        val comparison: StringSyncProperty,
        val status: String,
        val startDate: LocalDateSyncProperty,
        val endDate: NullableLocalDateSyncProperty,
        val lastCompletedRecurrenceEndDate: LocalDate?,
        val lastNotifiedAt: NullableOffsetDateTimeSyncProperty,
        val isDeleted: DeletedFlag,
        val syncStatus: SyncStatus2,
        val permissions: List<String> = listOf(),
        val lastSyncErrorMessage: String? = null
)
