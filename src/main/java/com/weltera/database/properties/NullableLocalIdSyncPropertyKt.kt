/*
 * Gives the four nullable id properties one shared update rule: an equal value returns this, a
 * change from Syncing or InSync saves the old current as backup and sets SyncNeeded, and a change
 * while SyncNeeded replaces only current.
 */
@file:JvmName("NullableLocalIdSyncPropertyKt")

package com.weltera.database.properties

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.Workspace

fun NullableWorkspaceLocalIdSyncProperty.updateWith(value: Workspace.LocalId?) =
    if (current == value) this
    else when (status) {
        // Example: InSync with current A, updated to B, gives current B, backup A, SyncNeeded;
        // updating again to C keeps backup A.
        PropertySyncStatus.Syncing, PropertySyncStatus.InSync ->
            copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
        // Backup is not overwritten, so it keeps the value from before the first pending edit.
        PropertySyncStatus.SyncNeeded -> copy(current = value)
    }

fun NullableProjectLocalIdSyncProperty.updateWith(value: Project.ProjectId?) =
    if (current == value) this
    else when (status) {
        PropertySyncStatus.Syncing, PropertySyncStatus.InSync ->
            copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
        PropertySyncStatus.SyncNeeded -> copy(current = value)
    }

fun NullableClientLocalIdSyncProperty.updateWith(value: Client.ClientLocalId?) =
    if (current == value) this
    else when (status) {
        PropertySyncStatus.Syncing, PropertySyncStatus.InSync ->
            copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
        PropertySyncStatus.SyncNeeded -> copy(current = value)
    }

fun NullableTaskLocalIdSyncProperty.updateWith(value: Task.LocalId?) =
    if (current == value) this
    else when (status) {
        PropertySyncStatus.Syncing, PropertySyncStatus.InSync ->
            copy(current = value, backup = current, status = PropertySyncStatus.SyncNeeded)
        PropertySyncStatus.SyncNeeded -> copy(current = value)
    }
