/*
 * Converts domain objects and outgoing time-entry DTOs into the database models used for local
 * storage. Each function copies fields one by one and leaves the database model to hold what it
 * gets. New time entries get no server id, are not deleted and are marked SyncNeeded, so a later
 * sync pass can find and send them. The subscription mapping calls the period mapping for its
 * nested period, and an absent period stays null.
 */
package com.weltera.repository.extensions

import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import com.weltera.api.network.models.organization.SubscriptionPeriod
import com.weltera.database.models.DatabaseExternalCalendar
import com.weltera.database.models.DatabaseExternalCalendarEvent
import com.weltera.database.models.DatabaseExternalCalendarIntegration
import com.weltera.database.models.DatabaseOrganizationSubscription
import app.model.DatabaseSubscriptionPeriod
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.properties.EntitySyncStatus
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.Organization
import app.timeentry2.SyncStatus
import api.dto.CreateTimeEntryDTO
import api.dto.StartTimeEntryDTO

/**
 * Copies the DTO's duration. serverId is null because the entry has no server counterpart yet, and
 * SyncNeeded queues it for upload.
 */
internal fun CreateTimeEntryDTO.toDatabaseTimeEntry() = DatabaseTimeEntry.from(
    serverId = null,
    description = description,
    startTime = startTime,
    duration = duration,
    billable = billable,
    workspaceId = workspaceId,
    projectId = projectId,
    taskId = taskId,
    isDeleted = false,
    tagIds = tagIds,
    syncStatus = EntitySyncStatus.SyncNeeded,
    lastSyncErrorMessage = null,
    isPomodoro = isPomodoro
)

/**
 * StartTimeEntryDTO carries no duration, so null is stored. Unlike the create mapping, the
 * pomodoro flag is read from the DTO's pomodoro field.
 */
internal fun StartTimeEntryDTO.toDatabaseTimeEntry() = DatabaseTimeEntry.from(
    serverId = null,
    description = description,
    startTime = startTime,
    duration = null,
    billable = billable,
    workspaceId = workspaceId,
    projectId = projectId,
    taskId = taskId,
    isDeleted = false,
    tagIds = tagIds,
    syncStatus = EntitySyncStatus.SyncNeeded,
    lastSyncErrorMessage = null,
    isPomodoro = pomodoro
)

/**
 * organizationId comes from org, not from the response. A null trialAvailable is stored as false,
 * because `== true` gives false for both null and false.
 */
internal fun OrganizationSubscriptionResponse.toDatabaseSubscription(org: Organization) = DatabaseOrganizationSubscription(
    organizationId = org.id,
    pricingPlanId = pricingPlanId,
    lastPricingPlanId = lastPricingPlanId,
    nextPaymentDate = nextPaymentDate,
    subscriptionPeriod = subscriptionPeriod?.toDatabaseSubscriptionPeriod(),
    trialAvailable = trialAvailable == true
)

/**
 * Field-for-field copy of the period into its database form.
 */
internal fun SubscriptionPeriod.toDatabaseSubscriptionPeriod() = DatabaseSubscriptionPeriod(
    subscriptionPeriodId = subscriptionPeriodId,
    subscriptionId = subscriptionId,
    userCount = userCount,
    trial = trial
)

/**
 * A calendar whose selection still has to be sent is stored as needing sync; the domain model
 * carries no tracking reminder or defaults, so those are left off.
 */
internal fun ExternalCalendar.toDatabaseExternalCalendar() = DatabaseExternalCalendar(
    serverId = serverId,
    calendarIntegrationId = calendarIntegrationId,
    externalId = externalId,
    name = name,
    selected = selected,
    defaultWorkspaceId = null,
    defaultProjectId = null,
    defaultPlannedTaskId = null,
    foregroundColor = foregroundColor,
    backgroundColor = backgroundColor,
    needsSync = syncStatus == SyncStatus.SyncNeeded
)

/**
 * Plain copy. Unlike calendars, events carry no sync flag here.
 */
internal fun ExternalCalendarEvent.toDatabaseExternalCalendarEvent() = DatabaseExternalCalendarEvent(
    serverId = serverId,
    calendarId = calendarId,
    externalId = externalId,
    htmlLink = htmlLink,
    iCalUid = iCalUid,
    title = title,
    startTime = startTime,
    endTime = endTime,
    foregroundColor = foregroundColor,
    backgroundColor = backgroundColor
)

/**
 * The arguments are passed by position, so if the constructor's parameter order changes, this call
 * must change with it.
 */
internal fun ExternalCalendarIntegration.toDatabaseExternalCalendarIntegration() =
    DatabaseExternalCalendarIntegration(calendarIntegrationId, email, provider)
