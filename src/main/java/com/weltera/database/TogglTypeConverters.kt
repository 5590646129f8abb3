/*
 * Maps the database's column types to and from the domain types used by every DAO. Ids of any kind
 * are stored as their raw long. Times are stored as epoch milliseconds and durations as whole
 * seconds. Statuses and workspace features are stored by enum name, and sets and lists are stored
 * comma-separated. Reading back wraps each long in the id class that the target field's type asks
 * for.
 */
package com.weltera.database

import androidx.room.TypeConverter
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.PropertySyncStatus
import app.timeentry2.Client
import app.timeentry2.LongIdentifier
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Column mappings shared by every DAO of the database: ids are stored as their raw long, times as
 * epoch milliseconds, durations as seconds, statuses by enum name and lists comma-separated.
 */
class TogglTypeConverters {
    /**
     * One function serves every id type because each of them is a LongIdentifier; a null id
     * becomes a NULL column.
     */
    @TypeConverter
    fun fromRawIdWrapper(value: LongIdentifier?): Long? = value?.value

    @TypeConverter
    fun fromEntitySyncStatus(value: EntitySyncStatus): String = value.name

    /**
     * valueOf needs the exact constant name, so a stored string that matches no constant throws.
     */
    @TypeConverter
    fun toEntitySyncStatus(value: String): EntitySyncStatus = EntitySyncStatus.valueOf(value)

    @TypeConverter
    fun fromPropertySyncStatus(value: PropertySyncStatus): String = value.name

    @TypeConverter
    fun toPropertySyncStatus(value: String): PropertySyncStatus = PropertySyncStatus.valueOf(value)

    /**
     * The offset is always UTC and is never stored: 10:00+02:00 is written by toTimestamp as its
     * instant and reads back as 08:00Z.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): OffsetDateTime? =
        value?.let { Instant.ofEpochMilli(it).atOffset(ZoneOffset.UTC) }

    @TypeConverter
    fun toTimestamp(value: OffsetDateTime?): Long? = value?.toInstant()?.toEpochMilli()

    /**
     * Only whole seconds survive the round trip: Duration.ofMillis(1500) is written by toEpoch as
     * 1.
     */
    @TypeConverter
    fun fromEpoch(value: Long?): Duration? = value?.let { Duration.ofSeconds(it) }

    @TypeConverter
    fun toEpoch(value: Duration?): Long? = value?.seconds

    /**
     * Ids 3 and 7 become "3,7"; only the raw long is kept, not which id class it came from.
     */
    @TypeConverter
    fun fromSetOfLong(value: Set<LongIdentifier>): String = value.joinToString(separator = ",") { it.value.toString() }

    /**
     * A null or empty column reads as an empty set. Otherwise each piece becomes a Tag.LocalId in
     * stored order, and a piece that is not a number throws NumberFormatException.
     */
    @TypeConverter
    fun toLoSetOfLong(value: String?): Set<Tag.LocalId> =
        if (value.isNullOrEmpty()) emptySet() else value.split(",").mapTo(LinkedHashSet()) { Tag.LocalId(it.toLong()) }

    @TypeConverter
    fun fromStringList(value: List<String>): String = value.joinToString(separator = ",")

    /**
     * A null or empty column reads back as an empty list.
     */
    @TypeConverter
    fun toStringList(value: String?): List<String> = if (value.isNullOrEmpty()) emptyList() else value.split(",")

    /**
     * Every piece must be the exact name of a WorkspaceFeature constant, or valueOf throws.
     */
    @TypeConverter
    fun fromFeatureList(value: String?): List<WorkspaceFeature> =
        if (value.isNullOrEmpty()) emptyList() else value.split(",").map { WorkspaceFeature.valueOf(it) }

    @TypeConverter
    fun toFeatureString(value: List<WorkspaceFeature>): String = value.joinToString(separator = ",") { it.name }

    /**
     * Each of these wraps a raw long in one id class, and a NULL column stays null. Room picks the
     * function by the field's type.
     */
    @TypeConverter
    fun toClientLocalId(value: Long?): Client.ClientLocalId? = value?.let { Client.ClientLocalId(it) }

    @TypeConverter
    fun toClientServerId(value: Long?): Client.ClientServerId? = value?.let { Client.ClientServerId(it) }

    @TypeConverter
    fun toOrganizationLocalId(value: Long?): Organization.OrganizationLocalId? = value?.let { Organization.OrganizationLocalId(it) }

    @TypeConverter
    fun toOrganizationServerId(value: Long?): Organization.OrganizationServerId? = value?.let { Organization.OrganizationServerId(it) }

    @TypeConverter
    fun toProjectLocalId(value: Long?): Project.ProjectId? = value?.let { Project.ProjectId(it) }

    @TypeConverter
    fun toProjectServerId(value: Long?): Project.ServerId? = value?.let { Project.ServerId(it) }

    @TypeConverter
    fun toTagLocalId(value: Long?): Tag.LocalId? = value?.let { Tag.LocalId(it) }

    @TypeConverter
    fun toTagServerId(value: Long?): Tag.ServerId? = value?.let { Tag.ServerId(it) }

    @TypeConverter
    fun toTaskLocalId(value: Long?): Task.LocalId? = value?.let { Task.LocalId(it) }

    @TypeConverter
    fun toTaskServerId(value: Long?): Task.ServerId? = value?.let { Task.ServerId(it) }

    @TypeConverter
    fun toTimeEntryLocalId(value: Long?): TimeEntry.LocalId? = value?.let { TimeEntry.LocalId(it) }

    @TypeConverter
    fun toTimeEntryServerId(value: Long?): TimeEntry.ServerId? = value?.let { TimeEntry.ServerId(it) }

    @TypeConverter
    fun toUserServerId(value: Long?): User.UserServerId? = value?.let { User.UserServerId(it) }

    @TypeConverter
    fun toWorkspaceLocalId(value: Long?): Workspace.LocalId? = value?.let { Workspace.LocalId(it) }

    @TypeConverter
    fun toWorkspaceServerId(value: Long?): Workspace.ServerId? = value?.let { Workspace.ServerId(it) }
}
