/*
 * Converts domain values to primitive column values and back: times to epoch millis, seconds or
 * days, Long ids to their typed id wrappers, id sets to comma-separated text, and enums to and
 * from their names. Most functions come in matching pairs, and the nullable ones return null for
 * null input.
 */
package app.db.migrations

import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.timeentry2.ActivityCategory
import app.timeentry2.Client
import app.timeentry2.Favorite
import app.timeentry2.Goal
import app.timeentry2.LongIdentifier
import app.timeentry2.OAuthProvider
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Role
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Holds no state, so its functions can be called in any order from any thread.
 */
object ValueConverters {
    // Comma-separated strings and enum names
    fun splitCommaList(value: String?): List<String> =
        if (value.isNullOrEmpty()) emptyList() else value.split(",")

    /**
     * valueOf throws IllegalArgumentException for any text that is not an exact constant name.
     */
    fun parseSyncStatus2(value: String) = SyncStatus2.valueOf(value)

    fun enumName(value: SyncStatus2) = value.name

    fun parseSyncStatus(value: String): SyncStatus = SyncStatus.valueOf(value)

    fun syncStatusName(value: SyncStatus) = value.name

    // OffsetDateTime <-> epoch millis (UTC)
    fun toEpochMillis(value: OffsetDateTime?): Long? = value?.toInstant()?.toEpochMilli()

    /**
     * The instant survives, but the offset does not: a value saved with a +02:00 offset comes back
     * at the same moment with offset Z.
     */
    fun toOffsetDateTime(value: Long?): OffsetDateTime? =
        value?.let { Instant.ofEpochMilli(it).atOffset(ZoneOffset.UTC) }

    // Duration <-> epoch seconds
    fun toEpochSeconds(value: Duration?): Long? = value?.seconds

    /**
     * Paired with toEpochSeconds, which keeps only whole seconds, so 1.5 s stored becomes 1 s on
     * the way back.
     */
    fun toDuration(value: Long?): Duration? = value?.let { Duration.ofSeconds(it) }

    // LocalDate <-> epoch day
    fun toEpochDay(value: LocalDate?): Long? = value?.toEpochDay()

    /**
     * Inverse of toEpochDay, where day 1 is the day after the epoch day 0.
     */
    fun toLocalDate(value: Long?): LocalDate? = value?.let { LocalDate.ofEpochDay(it) }

    // Tag
    fun toTagLocalId(value: Long?) = value?.let { Tag.LocalId(it) }
    fun toTagServerId(value: Long?) = value?.let { Tag.ServerId(it) }
    /**
     * Blank input gives an empty set, and duplicates merge: "3,5,3" becomes {LocalId(3),
     * LocalId(5)}. A non-numeric piece or one with spaces, such as " 5", makes toLong throw
     * NumberFormatException.
     */
    fun parseTagLocalIds(value: String?): Set<Tag.LocalId> =
        if (value.isNullOrBlank()) emptySet() else value.split(",").map { Tag.LocalId(it.toLong()) }.toSet()

    // Task
    fun toTaskLocalId(value: Long?) = value?.let { Task.LocalId(it) }
    fun toTaskServerId(value: Long?) = value?.let { Task.ServerId(it) }
    /**
     * Same parsing and failure rules as parseTagLocalIds, for task ids.
     */
    fun parseTaskLocalIds(value: String?): Set<Task.LocalId> =
        if (value.isNullOrBlank()) emptySet() else value.split(",").map { Task.LocalId(it.toLong()) }.toSet()

    // TimeEntry
    fun toTimeEntryServerId(value: Long?) = value?.let { TimeEntry.TimeEntryServerId(it) }

    // User
    fun toUserServerId(value: Long?) = value?.let { User.UserServerId(it) }
    /**
     * Same parsing and failure rules as parseTagLocalIds, for user server ids.
     */
    fun parseUserServerIds(value: String?): Set<User.UserServerId> =
        if (value.isNullOrBlank()) emptySet() else value.split(",").map { User.UserServerId(it.toLong()) }.toSet()

    // UserGroup
    fun parseUserGroupServerIds(value: String?): Set<UserGroup.UserGroupServerId> =
        if (value.isNullOrBlank()) emptySet() else value.split(",").map { UserGroup.UserGroupServerId(it.toLong()) }.toSet()

    // TimeEntryInvitation
    fun toInvitationServerId(value: Long?) = value?.let { TimeEntryInvitation.ServerId(it) }

    // Project
    fun toProjectId(value: Long?) = value?.let { Project.ProjectId(it) }
    /**
     * Same parsing and failure rules as parseTagLocalIds, for project ids.
     */
    fun parseProjectIds(value: String?): Set<Project.ProjectId> =
        if (value.isNullOrBlank()) emptySet() else value.split(",").map { Project.ProjectId(it.toLong()) }.toSet()

    fun toProjectId2(value: Long?) = value?.let { Project.ProjectId2(it) }

    /**
     * Throws IllegalArgumentException on any text that is not a Role constant name.
     */
    fun parseRole(value: String) = Role.valueOf(value)

    // Empty entries become Unknown, which is then dropped
    fun parseActivityCategories(value: String): Set<ActivityCategory> = value.split(",")
        .map { if (it.isEmpty()) ActivityCategory.Unknown else ActivityCategory.valueOf(it) }
        .filter { it != ActivityCategory.Unknown }.toSet()

    // Client
    fun toClientLocalId(value: Long?) = value?.let { Client.ClientLocalId(it) }
    fun toClientServerId(value: Long?) = value?.let { Client.ClientServerId(it) }

    // Organization
    fun toOrganizationLocalId(value: Long?) = value?.let { Organization.OrganizationLocalId(it) }

    // Workspace
    fun toWorkspaceLocalId(value: Long?) = value?.let { Workspace.LocalId(it) }
    fun toWorkspaceServerId(value: Long?) = value?.let { Workspace.ServerId(it) }

    // Ids without a matching feature are skipped
    fun parseWorkspaceFeatures(value: String?): ArrayList<WorkspaceFeature>? = value?.split(',')
        ?.filter { it.isNotEmpty() }?.map { it.toLong() }
        ?.mapNotNullTo(ArrayList()) { id -> WorkspaceFeature.entries.firstOrNull { it.id == id } }

    // Long-backed ids
    fun idValue(id: LongIdentifier?) = id?.value

    /**
     * Writes each id's value, so {3, 5} becomes "3,5", which the parse functions read back. An
     * empty set gives "", which they treat as empty, while null stays null.
     */
    fun joinIdSet(set: Set<LongIdentifier>?) =
        set?.joinToString(separator = ",", transform = IdToStringMapper())

    /**
     * Writes each id's hashCode() rather than its value, so its text matches joinIdSet only for
     * ids whose hashCode equals their value.
     */
    fun joinIdSetHashed(set: Set<LongIdentifier>?) =
        set?.joinToString(separator = ",") { it.hashCode().toString() }

    /**
     * Items are not escaped, so an item containing a comma comes back from splitCommaList as two
     * items, and a list holding only "" comes back empty.
     */
    fun joinList(list: List<String>?) = list?.joinToString(separator = ",")

    // OAuth providers
    fun parseOAuthProviders(value: String): ArrayList<OAuthProvider> =
        value.split(",").filter { it.isNotBlank() }.mapTo(ArrayList(), OAuthProvider::valueOf)

    // Favorite
    fun toFavoriteServerId(value: Long?) = value?.let { Favorite.ServerId(it) }

    // Goal
    fun toGoalServerId(value: Long?) = value?.let { Goal.ServerId(it) }
}
