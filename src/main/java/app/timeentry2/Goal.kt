/*
 * Models a goal: a target duration in a workspace, narrowed by sets of project, tag and task ids,
 * with recurrence, comparison, status, dates and sync state. Nested id wrappers separate local and
 * server identity. The Icon and Permission sealed classes each keep a string-carrying case for
 * values outside their fixed set. The companion holds a one-week duration and the ordered icon
 * list, and the toKey extension turns each icon into its lowercase key.
 */
package app.timeentry2

import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Equality, hashCode and copy cover all 24 properties. billable is a nullable Boolean, so it holds
 * three states.
 */
data class Goal(
    val id: LocalId,
    val serverId: ServerId?,
    val userId: UserId,
    val workspaceId: WorkspaceId,
    val teamGoal: Boolean,
    val name: String,
    val icon: Icon,
    val streak: Int,
    val targetDuration: Duration,
    val billable: Boolean?,
    val projectIds: Set<ProjectId>,
    val tagIds: Set<TagId>,
    val taskIds: Set<TaskId>,
    val recurrence: RecurrenceType,
    val comparison: ComparisonType,
    val status: GoalStatus,
    val startDate: LocalDate,
    val endDate: LocalDate?,
    val trackedDuration: Duration?,
    val lastCompletedRecurrenceEndDate: LocalDate?,
    val lastNotifiedAt: OffsetDateTime?,
    val isDeleted: Boolean,
    val syncStatus: SyncStatus,
    val permissions: List<Permission>
) {
    data class LocalId(override val value: Long) : LocalIdentifier {
        /**
         * Replaces the data-class default "LocalId(value=5)" with "Goal.LocalId(5)", naming the
         * owning type.
         */
        override fun toString(): String = "Goal.LocalId($value)"
    }

    /**
     * The server id is separate from the local id and is held as a nullable property on Goal.
     */
    data class ServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "Goal.ServerId($value)"
    }

    /**
     * Sealed, so the when in toKey must be exhaustive; a new icon needs a branch there and, to
     * appear in allIcons, an entry.
     */
    sealed class Icon {
        data object Book : Icon()
        data object Chart : Icon()
        data object Code : Icon()
        data object Dollar : Icon()
        data object Envelope : Icon()
        data object Flag : Icon()
        data object Game : Icon()
        data object Handshake : Icon()
        data object Mind : Icon()
        data object Pencil : Icon()
        data object Radar : Icon()
        data object Spa : Icon()
        data object Spanner : Icon()
        data object Stopwatch : Icon()
        /**
         * toKey returns this key verbatim, so an unrecognised key survives a round trip.
         */
        data class Unknown(val key: String) : Icon()
        data object Users : Icon()
        data object Yoga : Icon()
    }

    sealed class Permission {
        data object Archive : Permission()
        data object Remove : Permission()
        data class Unused(val label: String) : Permission()
        data object Update : Permission()
    }

    companion object {
        /**
         * 168 hours is 7 × 24, a fixed span with no calendar adjustment.
         */
        val weekDuration: Duration = Duration.ofHours(168)

        /**
         * Holds all 16 named icons in a fixed order unlike their declaration order; Unknown is
         * excluded.
         */
        val allIcons = listOf(
            Icon.Radar,
            Icon.Dollar,
            Icon.Chart,
            Icon.Book,
            Icon.Code,
            Icon.Mind,
            Icon.Game,
            Icon.Spa,
            Icon.Users,
            Icon.Envelope,
            Icon.Flag,
            Icon.Pencil,
            Icon.Stopwatch,
            Icon.Yoga,
            Icon.Spanner,
            Icon.Handshake,
        )
    }
}

// Maps an icon to its string key.
fun Goal.Icon.toKey(): String = when (this) {
    is Goal.Icon.Radar -> "radar"
    is Goal.Icon.Dollar -> "dollar"
    is Goal.Icon.Chart -> "chart"
    is Goal.Icon.Book -> "book"
    is Goal.Icon.Code -> "code"
    is Goal.Icon.Mind -> "mind"
    is Goal.Icon.Game -> "game"
    is Goal.Icon.Spa -> "spa"
    is Goal.Icon.Users -> "users"
    is Goal.Icon.Envelope -> "envelope"
    is Goal.Icon.Flag -> "flag"
    is Goal.Icon.Pencil -> "pencil"
    is Goal.Icon.Stopwatch -> "stopwatch"
    is Goal.Icon.Yoga -> "yoga"
    is Goal.Icon.Handshake -> "handshake"
    is Goal.Icon.Spanner -> "spanner"
    is Goal.Icon.Unknown -> key
}
