/*
 * Converts typed sync properties into OptionalProperty values for a sync result, each by reading
 * the property's status and current value and handing them to wrapResult. The extensions that take
 * isServerWin let the caller choose the conflict rule. The four without a parameter always pass
 * true, so their values appear only when needsSync(status) is true. Every conversion keeps the
 * property's value type unchanged, nullable ones included.
 */
package resultmapping

import app.sync.DeletedFlag
import app.sync.DurationSyncProperty
import app.sync.IntPairSetting
import app.sync.LocalDateSyncProperty
import app.sync.NullableBooleanSyncProperty
import app.sync.NullableClientLocalIdSyncProperty
import app.sync.NullableDurationSyncProperty
import app.sync.NullableEntityIdSyncProperty
import app.sync.NullableEntityLocalIdSyncProperty
import app.sync.NullableIntSyncProperty
import app.sync.NullableLocalDateSyncProperty
import app.sync.NullableLocalIdSyncProperty
import app.sync.NullableOffsetDateTimeSyncProperty
import app.sync.NullableProjectLocalIdSyncProperty
import app.sync.NullableStringSyncProperty
import app.sync.NullableValueIdSyncProperty
import app.sync.OffsetDateTimeSyncProperty
import app.sync.ProjectLocalIdSetSyncProperty
import app.sync.ProjectLocalIdSyncProperty
import app.sync.SharedWith
import app.sync.StringSyncProperty
import app.sync.SyncStatus
import app.sync.TagIds
import app.sync.TaskIds
import app.sync.needsSync

import app.timeentry2.Client
import app.timeentry2.Invitee
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

import sync2.Absent
import sync2.OptionalProperty
import sync2.PresentProperty

import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * With isServerWin false the label is always present; with true, the property's status alone
 * decides.
 */
fun StringSyncProperty.toLabelResult(isServerWin: Boolean): OptionalProperty<String> =
    wrapResult(status, current, isServerWin)

fun NullableStringSyncProperty.toTextResult(isServerWin: Boolean): OptionalProperty<String?> =
    wrapResult(status, current, isServerWin)

// When the server wins, only values that still need syncing are kept.
fun <T> wrapResult(
    status: SyncStatus,
    value: T,
    isServerWin: Boolean
): OptionalProperty<T> {
    // Worked cases: isServerWin false gives present whatever the status; true with needsSync true
    // gives present; true with needsSync false gives Absent. Because of short-circuiting,
    // needsSync is evaluated only when isServerWin is true.
    val isValid = !isServerWin || needsSync(status)
    return when {
        // For nullable T a null value still becomes PresentProperty(null), which is distinct from
        // Absent, so a cleared field is reported rather than dropped.
        isValid -> PresentProperty(value)
        else -> Absent
    }
}

fun OffsetDateTimeSyncProperty.toStampResult(isServerWin: Boolean): OptionalProperty<OffsetDateTime> =
    wrapResult(status, current, isServerWin)

fun NullableOffsetDateTimeSyncProperty.toOffsetDateTimeResult(isServerWin: Boolean): OptionalProperty<OffsetDateTime?> =
    wrapResult(status, current, isServerWin)

fun NullableLocalIdSyncProperty.toIdentifierResult(isServerWin: Boolean): OptionalProperty<Workspace.LocalId?> =
    wrapResult(status, current, isServerWin)

fun NullableClientLocalIdSyncProperty.toPairResult(isServerWin: Boolean): OptionalProperty<Client.ClientLocalId?> =
    wrapResult(status, current, isServerWin)

fun ProjectLocalIdSyncProperty.toNamedValueResult(isServerWin: Boolean): OptionalProperty<Project.ProjectId> =
    wrapResult(status, current, isServerWin)

fun NullableProjectLocalIdSyncProperty.toNamedResult(isServerWin: Boolean): OptionalProperty<Project.ProjectId?> =
    wrapResult(status, current, isServerWin)

fun NullableValueIdSyncProperty.toCodeResult(isServerWin: Boolean): OptionalProperty<Task.LocalId?> =
    wrapResult(status, current, isServerWin)

/**
 * The whole set is passed through, so the rule applies to the set as one unit, not per element.
 */
fun ProjectLocalIdSetSyncProperty.toNamedSetResult(isServerWin: Boolean): OptionalProperty<Set<Project.ProjectId?>> =
    wrapResult(status, current, isServerWin)

fun NullableDurationSyncProperty.toDurationResult(isServerWin: Boolean): OptionalProperty<Duration?> =
    wrapResult(status, current, isServerWin)

fun NullableLocalDateSyncProperty.toDateResult(isServerWin: Boolean): OptionalProperty<LocalDate?> =
    wrapResult(status, current, isServerWin)

fun LocalDateSyncProperty.toLocalDateResult(isServerWin: Boolean): OptionalProperty<LocalDate> =
    wrapResult(status, current, isServerWin)

fun DurationSyncProperty.toElapsedResult(isServerWin: Boolean): OptionalProperty<Duration> =
    wrapResult(status, current, isServerWin)

fun NullableBooleanSyncProperty.toFlagResult(isServerWin: Boolean): OptionalProperty<Boolean?> =
    wrapResult(status, current, isServerWin)

/**
 * Deletion follows the same rule: when the server wins and the flag does not need syncing, the
 * result is Absent rather than false.
 */
fun DeletedFlag.toBooleanResult(isServerWin: Boolean): OptionalProperty<Boolean> =
    wrapResult(status, current, isServerWin)

fun SharedWith.toSetResult(isServerWin: Boolean): OptionalProperty<Set<Invitee>> =
    wrapResult(status, current, isServerWin)

fun TagIds.toUnitSetResult(isServerWin: Boolean): OptionalProperty<Set<Tag.LocalId?>> =
    wrapResult(status, current, isServerWin)

fun TaskIds.toTypedSetResult(isServerWin: Boolean): OptionalProperty<Set<Task.LocalId?>> =
    wrapResult(status, current, isServerWin)

/**
 * Passing true fixes the server-wins rule, so this setting is present only when needsSync(status)
 * holds.
 */
fun IntPairSetting.toIntegerResult(): OptionalProperty<Int> =
    wrapResult(status, current, true)

fun NullableIntSyncProperty.toCountResult(): OptionalProperty<Int?> =
    wrapResult(status, current, true)

/**
 * Same forced rule as above; a null id that still needs syncing comes out as
 * PresentProperty(null).
 */
fun NullableEntityLocalIdSyncProperty.toForcedStatusResult(): OptionalProperty<SyncingEntityLocalId?> =
    wrapResult(status, current, true)

fun NullableEntityIdSyncProperty.toForcedResult(): OptionalProperty<SyncingEntityServerId?> =
    wrapResult(status, current, true)
