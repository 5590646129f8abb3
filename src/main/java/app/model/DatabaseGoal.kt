/*
 * Room entity for one goal row in the goals table. Most editable attributes are embedded sync
 * property objects, and each is flattened into columns under its own prefix so that same-typed
 * fields, such as name and icon, do not clash. Other values are stored as plain columns and are
 * not wrapped in a sync property: streak, trackedDuration, status, lastCompletedRecurrenceEndDate
 * and syncStatus.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.sync.LocalDateSyncProperty
import app.sync.NullableLocalDateSyncProperty
import app.sync.ProjectLocalIdSetSyncProperty
import app.sync.SyncStatus2
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.DurationSyncProperty
import com.weltera.database.properties.LongSetSyncProperty
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableOffsetDateTimeSyncProperty
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import app.timeentry2.Goal
import app.timeentry2.User
import java.time.Duration
import java.time.LocalDate

/**
 * The id defaults to Goal.LocalId(0), so a new goal can be built before Room assigns the generated
 * key. Three columns are renamed explicitly: goalId, server_id and error_message. serverId is
 * nullable, so a row can be stored without a server id. permissions defaults to an empty list and
 * lastSyncErrorMessage defaults to null, so callers may leave both out.
 */
@Entity(tableName = "goals")
data class DatabaseGoal(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "goalId")
        val id: Goal.LocalId = Goal.LocalId(0),
        @ColumnInfo(name = "server_id")
        val serverId: Goal.ServerId?,
        val userId: User.UserServerId,
        @Embedded(prefix = "workspaceId_")
        val workspaceId: NullableWorkspaceLocalIdSyncProperty,
        @Embedded(prefix = "teamGoal_")
        val teamGoal: BooleanSyncProperty,
        @Embedded(prefix = "name_")
        val name: StringSyncProperty,
        @Embedded(prefix = "icon_")
        val icon: StringSyncProperty,
        val streak: Int,
        @Embedded(prefix = "targetDuration_")
        val targetDuration: DurationSyncProperty,
        val trackedDuration: Duration?,
        @Embedded(prefix = "billable_")
        val billable: NullableBooleanSyncProperty,
        @Embedded(prefix = "projectIds_")
        val projectIds: ProjectLocalIdSetSyncProperty,
        @Embedded(prefix = "tagIds_")
        val tagIds: TagLocalIdSetSyncProperty,
        @Embedded(prefix = "taskIds_")
        val taskIds: LongSetSyncProperty,
        @Embedded(prefix = "recurrence_")
        val recurrence: StringSyncProperty,
        @Embedded(prefix = "comparison_")
        val comparison: StringSyncProperty,
        val status: String,
        @Embedded(prefix = "startDate_")
        val startDate: LocalDateSyncProperty,
        @Embedded(prefix = "endDate_")
        val endDate: NullableLocalDateSyncProperty,
        val lastCompletedRecurrenceEndDate: LocalDate?,
        @Embedded(prefix = "lastNotifiedAt_")
        val lastNotifiedAt: NullableOffsetDateTimeSyncProperty,
        @Embedded(prefix = "isDeleted_")
        val isDeleted: BooleanSyncProperty,
        val syncStatus: SyncStatus2,
        val permissions: List<String> = listOf(),
        @ColumnInfo(name = "error_message")
        val lastSyncErrorMessage: String? = null
)
