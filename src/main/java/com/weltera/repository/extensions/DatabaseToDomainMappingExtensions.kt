package com.weltera.repository.extensions

import com.weltera.database.models.DatabaseClient
import com.weltera.database.models.DatabaseExternalCalendar
import com.weltera.database.models.DatabaseExternalCalendarIntegration
import com.weltera.database.models.DatabaseFavorite
import com.weltera.database.models.DatabaseOrganization
import com.weltera.database.models.DatabaseOrganizationSubscription
import com.weltera.database.models.DatabasePomodoroInfo
import com.weltera.database.models.DatabaseProject
import app.model.DatabaseSubscriptionPeriod
import com.weltera.database.models.DatabaseTag
import com.weltera.database.models.DatabaseTask
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.models.DatabaseTrialInfo
import com.weltera.database.models.DatabaseUser
import com.weltera.database.models.DatabaseWorkspace
import com.weltera.database.models.projections.ExternalCalendarEventWithCalendarData
import com.weltera.database.models.projections.ProjectWithPrivileges
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.fromPropertiesSyncStatus
import com.weltera.database.properties.toDomainSyncStatus
import com.weltera.database.properties.updateWith
import pomodoro.TimeEntryState
import app.timeentry2.Client
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.timeentry2.SyncStatus
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.Favorite
import app.timeentry2.Organization
import app.timeentry2.OrganizationSubscription
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.SubscriptionPeriod
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TrialInfo
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import app.timeentry2.TimeEntryConstraints
import com.weltera.models.validation.Email

/**
 * Applies an edited domain time entry to the stored row. Every editable property goes through its
 * own updateWith, so each field keeps its own tracked state.
 */
internal fun DatabaseTimeEntry.updateWith(updatedTimeEntry: TimeEntry) =
    copy(
        description = description.updateWith(updatedTimeEntry.description),
        startTime = startTime.updateWith(updatedTimeEntry.startTime),
        duration = duration.updateWith(updatedTimeEntry.duration),
        billable = billable.updateWith(updatedTimeEntry.billable),
        workspaceId = workspaceId.updateWith(updatedTimeEntry.workspaceId),
        projectId = projectId.updateWith(updatedTimeEntry.projectId),
        taskId = taskId.updateWith(updatedTimeEntry.taskId),
        isDeleted = isDeleted.updateWith(updatedTimeEntry.isDeleted),
        tagIds = tagIds.updateWith(updatedTimeEntry.tagIds)
    ).let {
        // The status is taken from the merged copy `it`, not from the receiver, so it reflects the
        // edits just applied. The same nine properties that were updated are listed here; a
        // property added to the copy but left out here would not affect the row's sync status.
        val syncStatus = fromPropertiesSyncStatus(
            it.description,
            it.startTime,
            it.duration,
            it.billable,
            it.workspaceId,
            it.projectId,
            it.taskId,
            it.isDeleted,
            it.tagIds
        )
        // Unlike the user merges below, a time entry's sync status is always recomputed, whatever
        // status the row held before.
        it.copy(syncStatus = syncStatus)
    }

/**
 * Writes user preferences into the stored user row. Most fields are assigned directly and are not
 * tracked. Only the last six go through updateWith, with enum-like values stored as names,
 * firstDayOfTheWeek as its value and themeMode as its ordinal.
 */
internal fun DatabaseUser.updateWith(preferences: UserPreferences) =
    copy(
        cellSwipeActionsEnabled = preferences.cellSwipeActionsEnabled,
        showSuggestionsEnabled = preferences.showSuggestionsEnabled,
        calendarIntegrationEnabled = preferences.calendarIntegrationEnabled,
        runningTimerNotificationEnabled = preferences.runningTimerNotificationEnabled,
        stoppedTimerNotificationEnabled = preferences.stoppedTimerNotificationEnabled,
        calendarIds = preferences.calendarIds,
        hapticFeedbackEnabled = preferences.hapticFeedbackEnabled,
        pomodoroFocusDuration = preferences.pomodoroFocusDuration,
        pomodoroBreakDuration = preferences.pomodoroBreakDuration,
        pomodoroTickingSoundEnabled = preferences.pomodoroFocusSoundEnabled,
        pomodoroSessionEndSoundEnabled = preferences.pomodoroBreakStartSoundEnabled,
        pomodoroBreakEndSoundEnabled = preferences.pomodoroSessionStartSoundEnabled,
        pomodoroGlobalSoundEnabled = preferences.pomodoroGlobalSoundEnabled,
        pomodoroAutoStartSessionsEnabled = preferences.pomodoroAutoStartSessionsEnabled,
        pomodoroAutoStartBreaksEnabled = preferences.pomodoroAutoStartBreaksEnabled,
        pomodoroCountdownTimerEnabled = preferences.pomodoroCountdownTimerEnabled,
        pomodoroNotificationsEnabled = preferences.pomodoroNotificationsEnabled,
        pomodoroPreventScreenLockEnabled = preferences.pomodoroPreventScreenLockEnabled,
        themeMode = preferences.themeMode.ordinal,
        twentyFourHourClockEnabled = twentyFourHourClockEnabled.updateWith(preferences.twentyFourHourClockEnabled),
        groupSimilarTimeEntriesEnabled = groupSimilarTimeEntriesEnabled.updateWith(preferences.groupSimilarTimeEntriesEnabled),
        dateFormat = dateFormat.updateWith(preferences.dateFormat.name),
        durationFormat = durationFormat.updateWith(preferences.durationFormat.name),
        firstDayOfTheWeek = firstDayOfTheWeek.updateWith(preferences.firstDayOfTheWeek.value),
        smartAlertsOption = smartAlertsOption.updateWith(preferences.smartAlertsOption.name)
    ).let {
        // The status is only derived again when the row is currently InSync; any other stored
        // status is kept as it is. manualModeEnabled takes part in the check even though this
        // function does not change it.
        if (it.syncStatus == EntitySyncStatus.InSync) {
            // The directly assigned preference fields are not passed in, so changing only those
            // leaves the status InSync.
            it.copy(
                syncStatus = fromPropertiesSyncStatus(
                    it.manualModeEnabled,
                    it.twentyFourHourClockEnabled,
                    it.groupSimilarTimeEntriesEnabled,
                    it.dateFormat,
                    it.durationFormat,
                    it.firstDayOfTheWeek,
                    it.smartAlertsOption
                )
            )
        } else {
            // The row already has a status other than InSync, which is kept rather than
            // overwritten by the properties' state.
            it
        }
    }

/**
 * serverId is overwritten outright from user.id, while email, name and defaultWorkspaceId are
 * merged as tracked properties. The email is stored as its raw string value.
 */
internal fun DatabaseUser.updateWith(user: User) =
    copy(
        serverId = user.id,
        email = email.updateWith(user.email.value),
        name = name.updateWith(user.name),
        defaultWorkspaceId = defaultWorkspaceId.updateWith(user.defaultWorkspaceId)
    ).let {
        // Same rule as the preferences merge: a non-InSync status is left untouched.
        if (it.syncStatus == EntitySyncStatus.InSync) {
            // Only the three merged properties decide the new status; the server id change has no
            // effect on it.
            it.copy(
                syncStatus = fromPropertiesSyncStatus(
                    it.email,
                    it.name,
                    it.defaultWorkspaceId
                )
            )
        } else {
            // Returns the merged row with its existing sync status.
            it
        }
    }

/**
 * Exposes the current value of each tracked property. A null description becomes an empty string,
 * the collection after tagIds is always empty, and every entry is offered both Edit and Remove
 * regardless of its state.
 */
internal fun DatabaseTimeEntry.toModel() =
    TimeEntry(
        id,
        description.current ?: "",
        startTime.current,
        duration.current,
        billable.current,
        workspaceId.current,
        projectId.current,
        taskId.current,
        isDeleted.current,
        isPomodoro,
        tagIds.current,
        emptySet(),
        syncStatus.toDomainSyncStatus(lastSyncErrorMessage),
        listOf(TimeEntry.Change.Edit, TimeEntry.Change.Remove)
    )

/**
 * Without the privileges projection there is no editability data, so the default permissions
 * apply; ProjectWithPrivileges.toModel derives them from isEditable instead.
 */
internal fun DatabaseProject.toModel() = Project(
    id,
    serverId,
    name.current,
    color.current,
    active.current,
    isPrivate.current,
    billable.current,
    workspaceId.current,
    clientId.current,
    syncStatus.toDomainSyncStatus(lastSyncErrorMessage),
    Project.Permission.defaults()
)

/**
 * The projection holds plain values rather than tracked properties. Only an explicit isEditable ==
 * false removes all permissions; both true and null give the defaults.
 */
internal fun ProjectWithPrivileges.toModel() = Project(
    id,
    serverId,
    name,
    color,
    active,
    isPrivate,
    billable,
    workspaceId,
    clientId,
    syncStatus.toDomainSyncStatus(lastSyncErrorMessage),
    if (isEditable == false) emptyList() else Project.Permission.defaults()
)

/**
 * The server id is passed last, after the sync status.
 */
internal fun DatabaseTag.toModel() = Tag(
    id,
    name.current,
    workspaceId.current,
    syncStatus.toDomainSyncStatus(lastSyncErrorMessage),
    serverId
)

/**
 * A missing server id or organization id becomes an id wrapping 0 instead of null. The trailing
 * arguments are constants, so every mapped workspace gets allPermissions and
 * TimeEntryConstraints.NONE, whatever the row holds.
 */
internal fun DatabaseWorkspace.toModel() = Workspace(
    id,
    serverId ?: Workspace.ServerId(0),
    organizationId ?: Organization.OrganizationLocalId(0),
    name.current,
    features,
    projectsBillableByDefault,
    isAdmin,
    syncStatus.toDomainSyncStatus(lastSyncErrorMessage),
    false,
    null,
    Workspace.Permission.allPermissions,
    TimeEntryConstraints.NONE,
    false
)

/**
 * The trailing argument is always false; it is not read from the row.
 */
internal fun DatabaseClient.toModel() = Client(
    id,
    serverId,
    name.current,
    workspaceId.current,
    syncStatus.toDomainSyncStatus(lastSyncErrorMessage),
    false
)

/**
 * Name, active flag and the three ids come from the tracked properties' current values; the server
 * id comes last.
 */
internal fun DatabaseTask.toModel() = Task(
    id,
    name.current,
    active.current,
    projectId.current,
    workspaceId.current,
    userId.current,
    syncStatus.toDomainSyncStatus(lastSyncErrorMessage),
    serverId
)

/**
 * Only serverId, email, name, defaultWorkspaceId, timezone and the sync status come from the row.
 * The list argument is empty and the remaining arguments are null.
 */
internal fun DatabaseUser.toModel() = User(
    serverId,
    Email.from(email.current) as Email.Valid,
    name.current,
    defaultWorkspaceId.current,
    timezone.current,
    emptyList(),
    null,
    null,
    null,
    syncStatus.toDomainSyncStatus(lastSyncErrorMessage),
    null,
    null
)

/**
 * Maps the three stored columns directly into the domain integration, with no sync status.
 */
internal fun DatabaseExternalCalendarIntegration.toModel() =
    ExternalCalendarIntegration(
        serverId,
        email,
        provider
    )

/**
 * The stored needsSync flag is the only source of the sync status: true gives SyncNeeded and false
 * gives InSync. No error message is carried over.
 */
internal fun DatabaseExternalCalendar.toModel() =
    ExternalCalendar(
        serverId,
        calendarIntegrationId,
        externalId,
        name,
        selected,
        foregroundColor,
        backgroundColor,
        if (needsSync) SyncStatus.SyncNeeded else SyncStatus.InSync
    )

/**
 * The projection carries no link, iCal id or foreground color, so these are fixed to null, "" and
 * null; the event color is the calendar's background color.
 */
internal fun ExternalCalendarEventWithCalendarData.toModel() =
    ExternalCalendarEvent(
        serverId = serverId,
        calendarId = calendarId,
        externalId = externalId,
        htmlLink = null,
        iCalUid = "",
        title = title,
        startTime = startTime,
        endTime = endTime,
        foregroundColor = null,
        backgroundColor = backgroundColor,
        calendarName = calendarName
    )

/**
 * Permissions are derived from isAdmin. An admin gets ViewSubscription and ManageUsers, anyone
 * else gets none. The nested trial info is mapped through DatabaseTrialInfo.toModel.
 */
internal fun DatabaseOrganization.toModel() =
    Organization(
        id,
        serverId,
        name,
        isMultiWorkspace,
        isOwner,
        pricingPlanId,
        userCount,
        trialInfo.toModel(),
        false,
        if (isAdmin) listOf(Organization.OrganizationPermission.ViewSubscription, Organization.OrganizationPermission.ManageUsers) else emptyList()
    )

/**
 * Copies the five trial fields one to one.
 */
internal fun DatabaseTrialInfo.toModel() =
    TrialInfo(
        trial,
        trialAvailable,
        trialEndDate,
        nextPaymentDate,
        lastPricingPlanId
    )

/**
 * A null subscriptionPeriod stays null; otherwise it is mapped through
 * DatabaseSubscriptionPeriod.toModel.
 */
internal fun DatabaseOrganizationSubscription.toModel() =
    OrganizationSubscription(
        organizationId = organizationId,
        pricingPlanId = pricingPlanId,
        lastPricingPlanId = lastPricingPlanId,
        nextPaymentDate = nextPaymentDate,
        subscriptionPeriod = this.subscriptionPeriod?.toModel(),
        trialAvailable = trialAvailable
    )

/**
 * Copies the four period fields one to one.
 */
internal fun DatabaseSubscriptionPeriod.toModel() =
    SubscriptionPeriod(
        subscriptionPeriodId = subscriptionPeriodId,
        subscriptionId = subscriptionId,
        userCount = userCount,
        trial = trial
    )

/**
 * focusTimeEntryId maps to Created when present and to None when null, never to a null id; a
 * stored break start maps to NotTracking. The focus template exists only when workspaceId is set;
 * without it the template is null even if other fields are filled.
 */
internal fun DatabasePomodoroInfo.toModel() =
    PomodoroInfo(
        focusTimeEntryId = focusTimeEntryId?.let { TimeEntryState.Created(it) } ?: TimeEntryState.None,
        breakTimeEntryId = breakStartTime?.let { TimeEntryState.NotTracking(it) } ?: TimeEntryState.None,
        focusEditableTimeEntry = workspaceId?.let {
            // The template is typed as Pomodoro, and a null description becomes an empty string.
            // Whatever the row holds, the break template below is always null and sessionLength is
            // fixed at 1.
            EditableTimeEntry(
                workspaceId = it,
                description = description ?: "",
                billable = billable,
                projectId = projectId,
                taskId = taskId,
                tagIds = tagIds,
                type = EntityType.Pomodoro
            )
        },
        breakEditableTimeEntry = null,
        sessionLength = 1
    )

/**
 * The table keeps no rank, visibility or permissions: a stored favorite reads back as private, with
 * rank 0 and no permissions, and it is in sync once it has a server id.
 */
internal fun DatabaseFavorite.toModel() =
    Favorite(
        id = id,
        serverId = serverId,
        description = description ?: "",
        billable = billable,
        `public` = false,
        projectId = projectId,
        taskId = taskId,
        workspaceId = workspaceId,
        tagIds = tagIds,
        rank = 0,
        permissions = emptyList(),
        isDeleted = false,
        syncStatus = if (serverId == null) SyncStatus.SyncNeeded else SyncStatus.InSync
    )
