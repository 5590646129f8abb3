/*
 * Holds an OffsetDateTime current value, its backup and a SyncStatus; whether sync is needed comes
 * from the status alone, not from comparing the two times.
 */
package app.sync

import java.time.OffsetDateTime

/**
 * Sync property for OffsetDateTime values.
 */
class OffsetDateTimeSyncProperty(
    val current: OffsetDateTime,
    val backup: OffsetDateTime,
    val status: SyncStatus
) : app.sync.SyncProperty {

    override fun isSyncNeeded(): Boolean {
        return status.needsSync()
    }

    /**
     * OffsetDateTime equality also compares offsets, so one instant written with two different
     * offsets counts as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OffsetDateTimeSyncProperty) return false

        if (current != other.current) return false
        if (backup != other.backup) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Hashes the same three fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + backup.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "OffsetDateTimeSyncProperty(current=$current, backup=$backup, status=$status)"
    }
}
