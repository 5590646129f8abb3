package app.timeentry2

import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * serverId is null until the goal has a server id. endDate, trackedDuration and the last-completed
 * and last-notified fields may also be null.
 */
data class Goal(
    val id: LocalId,
    val serverId: ServerId?,
    val userId: UserId,
    val workspaceId: WorkspaceId,
    val teamGoal: Boolean,
    val name: String,
    val icon: Icon2,
    val streak: Int,
    val targetDuration: Duration,
    val billable: Boolean?,
    val projectIds: Set<ProjectId>,
    val tagIds: Set<TagId>,
    val taskIds: Set<TaskId>,
    val recurrence: RecurrenceType,
    val comparison: ComparisonType,
    val status: FilterSheet,
    val startDate: LocalDate,
    val endDate: LocalDate?,
    val trackedDuration: Duration?,
    val lastCompletedRecurrenceEndDate: LocalDate?,
    val lastNotifiedAt: OffsetDateTime?,
    val isDeleted: Boolean,
    val syncStatus: SyncStatus,
    val permissions: List<Permission>
) {
    /**
     * Overrides toString so log output shows which entity the id belongs to. Otherwise a bare Long
     * looks the same as a ServerId.
     */
    data class LocalId(override val value: Long) : LocalIdentifier {
        override fun toString(): String = "Goal.LocalId($value)"
    }

    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "Goal.ServerId($value)"
    }

    sealed class Icon2 {
        data object Book : Icon2()
        data object Chart : Icon2()
        data object Code : Icon2()
        data object Dollar : Icon2()
        data object Envelope : Icon2()
        data object Flag : Icon2()
        data object Game : Icon2()
        data object Handshake : Icon2()
        data object Mind : Icon2()
        data object Pencil : Icon2()
        data object Radar : Icon2()
        data object Spa : Icon2()
        data object Spanner : Icon2()
        data object Stopwatch : Icon2()
        /**
         * Holds an icon key that matches no named icon; toKey returns the key unchanged, so the
         * value is kept as it came.
         */
        data class Unknown(val key: String) : Icon2()
        data object Users : Icon2()
        data object Yoga : Icon2()
    }

    sealed class Permission {
        data object Archive : Permission()
        data object Remove : Permission()
        /**
         * Carries a permission label that matches none of the named permissions.
         */
        data class Unused(val label: String) : Permission()
        data object Update : Permission()
    }

    companion object {
        /**
         * 168 hours is seven days of 24 hours each.
         */
        val weekDuration: Duration = Duration.ofHours(168)

        /**
         * The display order of the icons that can be picked. Unknown is left out, since it only
         * wraps a key that came in from elsewhere.
         */
        val allIcons = listOf(
            Icon2.Radar,
            Icon2.Dollar,
            Icon2.Chart,
            Icon2.Book,
            Icon2.Code,
            Icon2.Mind,
            Icon2.Game,
            Icon2.Spa,
            Icon2.Users,
            Icon2.Envelope,
            Icon2.Flag,
            Icon2.Pencil,
            Icon2.Stopwatch,
            Icon2.Yoga,
            Icon2.Spanner,
            Icon2.Handshake,
        )
    }
}

// Maps an icon to its string key.
fun Goal.Icon2.toKey(): String = when (this) {
    is Goal.Icon2.Radar -> "radar"
    is Goal.Icon2.Dollar -> "dollar"
    is Goal.Icon2.Chart -> "chart"
    is Goal.Icon2.Book -> "book"
    is Goal.Icon2.Code -> "code"
    is Goal.Icon2.Mind -> "mind"
    is Goal.Icon2.Game -> "game"
    is Goal.Icon2.Spa -> "spa"
    is Goal.Icon2.Users -> "users"
    is Goal.Icon2.Envelope -> "envelope"
    is Goal.Icon2.Flag -> "flag"
    is Goal.Icon2.Pencil -> "pencil"
    is Goal.Icon2.Stopwatch -> "stopwatch"
    is Goal.Icon2.Yoga -> "yoga"
    is Goal.Icon2.Handshake -> "handshake"
    is Goal.Icon2.Spanner -> "spanner"
    is Goal.Icon2.Unknown -> key
}
