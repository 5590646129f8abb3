/*
 * Converts each kind of sync property into an OptionalProperty to send, with every public overload
 * passing the property's status and current value to one private generic helper. The caller's
 * justModified flag picks the mode. When it is false, every value is wrapped in Some. When it is
 * true, only values whose status is dirty are wrapped in Some, and the rest become None.
 */
package com.weltera.sync.extensions

import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty
import com.weltera.api.network.models.sync.Some
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.IntSyncProperty
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableClientLocalIdSyncProperty
import com.weltera.database.properties.NullableDurationSyncProperty
import com.weltera.database.properties.NullableProjectLocalIdSyncProperty
import com.weltera.database.properties.NullableStringSyncProperty
import com.weltera.database.properties.NullableTaskLocalIdSyncProperty
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty
import com.weltera.database.properties.OffsetDateTimeSyncProperty
import com.weltera.database.properties.ProjectLocalIdSyncProperty
import com.weltera.database.properties.PropertySyncStatus
import com.weltera.database.properties.isDirty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

import java.time.Duration
import java.time.OffsetDateTime

/**
 * Each overload below only fixes T to the property's value type; the decision itself is made by
 * the private helper at the end.
 */
fun StringSyncProperty.toOptional(justModified: Boolean): OptionalProperty<String> =
    toOptional(status, current, justModified)

fun NullableStringSyncProperty.toOptional(justModified: Boolean): OptionalProperty<String?> =
    toOptional(status, current, justModified)

fun BooleanSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Boolean> =
    toOptional(status, current, justModified)

fun OffsetDateTimeSyncProperty.toOptional(justModified: Boolean): OptionalProperty<OffsetDateTime> =
    toOptional(status, current, justModified)

fun IntSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Int> =
    toOptional(status, current, justModified)

fun NullableClientLocalIdSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Client.ClientLocalId?> =
    toOptional(status, current, justModified)

fun NullableProjectLocalIdSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Project.ProjectId?> =
    toOptional(status, current, justModified)

fun NullableTaskLocalIdSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Task.LocalId?> =
    toOptional(status, current, justModified)

fun NullableWorkspaceLocalIdSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Workspace.LocalId?> =
    toOptional(status, current, justModified)

fun WorkspaceLocalIdSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Workspace.LocalId> =
    toOptional(status, current, justModified)

fun ProjectLocalIdSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Project.ProjectId> =
    toOptional(status, current, justModified)

fun NullableBooleanSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Boolean?> =
    toOptional(status, current, justModified)

fun NullableDurationSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Duration?> =
    toOptional(status, current, justModified)

/**
 * The whole current set is sent, so a dirty tag set yields Some holding every current id, not only
 * the changed ones.
 */
fun TagLocalIdSetSyncProperty.toOptional(justModified: Boolean): OptionalProperty<Set<Tag.LocalId>> =
    toOptional(status, current, justModified)

/**
 * Worked cases: justModified true and status not dirty gives None; justModified true and dirty
 * gives Some(current); justModified false gives Some(current) whatever the status. For the
 * nullable property types T is itself nullable, so Some(null) stays distinct from None and a
 * cleared value is still sent.
 */
private fun <T> toOptional(
    status: PropertySyncStatus,
    current: T,
    justModified: Boolean
): OptionalProperty<T> = if (justModified && !status.isDirty()) None else Some(current)
