/*
 * Converts stored database records into the app's domain models, one extension function per record
 * type, and builds a live pomodoro state from stored time entry info. Most mappers unwrap wrapped
 * column values with .value and derive a single sync status from the stored status and last error
 * message through toSyncStatus. Permission strings are matched against a fixed set of known names
 * for each model, and any other string is kept in an Unused-style case instead of being dropped.
 * For projects and time entries without a server id, a fixed permission set replaces the stored
 * list. The functions share no state and can be called in any order.
 */
package app.mapper

import com.weltera.models.validation.Email
import app.model.DatabaseClient
import app.model.DatabaseExternalCalendar
import app.model.DatabaseFavorite
import app.model.DatabaseGoal
import app.model.DatabaseOrganization
import app.model.DatabasePomodoroInfo
import app.model.DatabaseProject
import app.model.DatabaseTag
import app.model.DatabaseTask
import app.model.DatabaseTimeEntry
import app.model.DatabaseTimeEntryInfo
import app.model.DatabaseTimeEntryInvitation
import app.model.DatabaseUser
import app.model.DatabaseWorkspace
import app.pomodoro.PomodoroInfo
import pomodoro.TimeEntryState
import app.sync.toSyncStatus
import app.timeentry2.Client
import app.timeentry2.ComparisonType
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.timeentry2.ExternalCalendar
import app.timeentry2.Favorite
import app.timeentry2.FilterSheet
import app.timeentry2.Goal
import app.timeentry2.InvitationBlueprint
import app.timeentry2.Organization
import app.timeentry2.OrganizationId
import app.timeentry2.Project
import app.timeentry2.RecurrenceType
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryConstraints
import app.timeentry2.TimeEntryId
import app.timeentry2.TimeEntryInvitation
import app.timeentry2.TrialInfo
import app.timeentry2.User
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceId2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Returns null when the info has no workspace id, because EditableTimeEntry is built only with
 * one. A missing description becomes an empty string, and the entity type is always Pomodoro
 * whatever the stored info holds.
 */
fun DatabaseTimeEntryInfo.toPomodoroModel(): EditableTimeEntry? {
    val workspaceId = workspaceId ?: return null
    return EditableTimeEntry(
        workspaceId = workspaceId,
        description = description.orEmpty(),
        billable = billable,
        projectId = projectId,
        taskId = taskId,
        tagIds = tagIds,
        entityType = EntityType.Pomodoro
    )
}

/**
 * Arguments are positional, so their order must match the Client constructor; name and workspace
 * id are unwrapped from their column wrappers.
 */
fun DatabaseClient.toWorkspaceSettings() = Client(clientId, serverId, name.value, workspaceId.value, toSyncStatus(syncStatus, lastSyncErrorMessage), archived)

/**
 * Unlike the other mappers, this derives the sync status with an empty string in place of a stored
 * last error message.
 */
fun DatabaseExternalCalendar.toClientModel() =
    ExternalCalendar(
        id,
        calendarIntegrationId,
        externalId,
        name,
        selected,
        foregroundColor,
        backgroundColor,
        toSyncStatus(syncStatus, "")
    )

/**
 * A null description becomes an empty string, and deletedAt is read from isDeleted. Only "remove"
 * has a named action, so for example ["remove", "share"] maps to [Remove, Unused("share")].
 */
fun DatabaseFavorite.toProjectModel() =
    Favorite(
        id = id,
        serverId = serverId,
        description = description.orEmpty(),
        billable = billable,
        isPublic = isPublic,
        projectId = projectId,
        taskId = taskId,
        workspaceId = workspaceId,
        tagIds = tagIds,
        rank = rank,
        permissions = permissions.map { permission ->
            when (permission) {
                "remove" -> Favorite.TagAction.Remove
                else -> Favorite.TagAction.Unused(permission)
            }
        },
        deletedAt = isDeleted.value,
        syncStatus = toSyncStatus(syncStatus, lastSyncErrorMessage),
    )

/**
 * Icon names outside the fixed list are kept as UnknownIcon with the raw name. Recurrence,
 * comparison and status are parsed with enum valueOf, which throws IllegalArgumentException unless
 * the stored string exactly matches a constant name, so one bad row makes the whole mapping fail.
 * Permissions "archive", "update" and "remove" get named cases, and any other string becomes
 * Unused.
 */
fun DatabaseGoal.toDashboardModel() =
    Goal(
        id = id,
        serverId = serverId,
        userId = userId,
        workspaceId = workspaceId.value,
        teamWide = teamWide,
        name = name.value,
        icon = when (icon.value) {
            "envelope" -> Goal.Icon.Envelope
            "spanner" -> Goal.Icon.Spanner
            "dollar" -> Goal.Icon.Dollar
            "pencil" -> Goal.Icon.Pencil
            "spa" -> Goal.Icon.Spa
            "book" -> Goal.Icon.Book
            "code" -> Goal.Icon.Code
            "flag" -> Goal.Icon.Flag
            "game" -> Goal.Icon.Game
            "mind" -> Goal.Icon.Mind
            "yoga" -> Goal.Icon.Yoga
            "handshake" -> Goal.Icon.Handshake
            "chart" -> Goal.Icon.Chart
            "radar" -> Goal.Icon.Radar
            "users" -> Goal.Icon.Users
            "stopwatch" -> Goal.Icon.Stopwatch
            else -> Goal.Icon.UnknownIcon(icon.value)
        },
        streak = streak,
        targetDuration = targetDuration.value,
        billable = billable.value,
        projectIds = projectIds.value,
        tagIds = tagIds.value,
        taskIds = taskIds.value,
        recurrenceType = RecurrenceType.valueOf(recurrence.value),
        comparisonType = ComparisonType.valueOf(comparison.value),
        filterType = FilterSheet.valueOf(status),
        startDate = startDate.value,
        endDate = endDate.value,
        duration = trackedDuration,
        lastCompletedRecurrenceEndDate = lastCompletedRecurrenceEndDate,
        lastNotifiedAt = lastNotifiedAt.value,
        deletedAt = isDeleted.value,
        syncStatus = toSyncStatus(syncStatus, lastSyncErrorMessage),
        permissions = permissions.map { permission ->
            when (permission) {
                "archive" -> Goal.Permission.Archive
                "update" -> Goal.Permission.Update
                "remove" -> Goal.Permission.Remove
                else -> Goal.Permission.Unused(permission)
            }
        }
    )

/**
 * The stored isChargify flag becomes userHasOrganizationSubscription. Only "manage_org_users" and
 * "view_subscription" are recognised; any other permission is kept as UnusedPermission with its
 * text.
 */
fun DatabaseOrganization.toOrganizationModel() = Organization(
    id = id,
    serverId = serverId,
    name = name,
    isMultiWorkspaceEnabled = isMultiWorkspace,
    isAdmin = isAdmin,
    pricingPlanId = pricingPlanId,
    userCount = userCount,
    trialInfo = trialInfo.run {
        // Inside run the stored trialInfo is the receiver, so the unqualified trial names read its
        // properties rather than the organization's.
        TrialInfo(
            trial = trial,
            trialAvailable = trialAvailable,
            trialEndDate = trialEndDate,
            nextPaymentDate = nextPaymentDate,
            lastPricingPlanId = lastPricingPlanId
        )
    },
    userHasOrganizationSubscription = isChargify,
    permissions = permissions.map { permission ->
        when (permission) {
            "manage_org_users" -> Organization.OrganizationPermission.ManageUsersPermission
            "view_subscription" -> Organization.OrganizationPermission.ViewSubscriptionPermission
            else -> Organization.OrganizationPermission.UnusedPermission(permission)
        }
    }
)

fun DatabaseProject.toProject() = Project(
    id = id,
    serverId = serverId,
    name = name.value,
    color = color.value,
    active = active.value,
    isPrivate = isPrivate.value,
    billable = billable.value,
    workspaceId = workspaceId.value,
    clientId = clientId.value,
    syncStatus = toSyncStatus(syncStatus, lastSyncErrorMessage),
    // Without a server id the default permission set applies
    permissions = if (serverId != null) {
        // Stored strings are mapped one by one, so for example ["manage_colors", "x"] gives
        // [ManageColors, Unused("x")], and an empty stored list gives no permissions at all.
        permissions.map { permission ->
            when (permission) {
                "archive_project" -> Project.Permission.ArchiveProject
                "update_project" -> Project.Permission.UpdateProject
                "manage_colors" -> Project.Permission.ManageColors
                else -> Project.Permission.Unused(permission)
            }
        }
    } else {
        // The stored permission list is ignored on this branch, even when it is not empty.
        Project.Permission.defaults()
    }
)

/**
 * A missing server id or organization id is replaced by an id wrapping 0, and a null
 * hideStartEndTimes or enforceBillableProjects becomes false, so the Workspace never holds nulls
 * for these fields.
 */
fun DatabaseWorkspace.toWorkspaceModel() =
    Workspace(
        id = id,
        serverId = serverId ?: WorkspaceId2(0L),
        organizationId = organizationId ?: OrganizationId(0L),
        name = name.value,
        features = features,
        projectsBillableByDefault = projectsBillableByDefault,
        isAdmin = isAdmin,
        syncStatus = toSyncStatus(syncStatus, lastSyncErrorMessage),
        hideStartEndTimes = hideStartEndTimes ?: false,
        logoUrl = logoUrl,
        permissions = permissions.map { permission ->
            when (permission) {
                "create_private_projects" -> Workspace.Permission.CreateProjects
                "create_tags" -> Workspace.Permission.CreateTags
                "create_clients" -> Workspace.Permission.CreateClients
                "manage_colors" -> Workspace.Permission.ManageColors
                "create_public_projects" -> Workspace.Permission.CreatePublicProjects
                "set_favorites_as_public" -> Workspace.Permission.SetFavoritesAsPublic
                else -> Workspace.Permission.Unused(permission)
            }
        },
        timeEntryConstraints = timeEntryConstraints?.run {
            // A null constraints record, or one whose enabled is not exactly true, yields Default.
            // Otherwise each flag counts only when it is exactly true, so null reads as false; for
            // example enabled = true, projectPresent = null, tagPresent = true gives
            // projectPresent false and tagPresent true.
            if (enabled != true) TimeEntryConstraints.Default else
                TimeEntryConstraints(
                    enabled = true,
                    projectPresent = projectPresent == true,
                    taskPresent = taskPresent == true,
                    tagPresent = tagPresent == true,
                    descriptionPresent = descriptionPresent == true
                )
        } ?: TimeEntryConstraints.Default,
        enforceBillableProjects = enforceBillableProjects ?: false
    )

/**
 * Positional arguments with serverId last; the order must match the Tag constructor.
 */
fun DatabaseTag.toTagModel() = Tag(id, name.value, workspaceId.value, toSyncStatus(syncStatus, lastSyncErrorMessage), serverId)

/**
 * Positional arguments, so the order of name, active, project, workspace, user, sync status and
 * serverId must match the Task constructor.
 */
fun DatabaseTask.toTaskModel() = Task(
    id,
    name.value,
    active.value,
    projectId.value,
    workspaceId.value,
    userId.value,
    toSyncStatus(syncStatus, lastSyncErrorMessage),
    serverId
)

/**
 * A null description becomes an empty string, and deletedAt is read from isDeleted.
 */
fun DatabaseTimeEntry.toProjectSummary() = TimeEntry(
    id = id,
    description = description.value.orEmpty(),
    startTime = startTime.value,
    duration = duration.value,
    billable = billable.value,
    workspaceId = workspaceId.value,
    projectId = projectId.value,
    taskId = taskId.value,
    deletedAt = isDeleted.value,
    isPomodoro = isPomodoro,
    tagIds = tagIds.value,
    sharedWith = sharedWith.value,
    syncStatus = toSyncStatus(syncStatus, lastSyncErrorMessage),
    // Without a server id the entry may be edited and removed
    permissions = when {
        // Synced entries use only their stored strings, "update" as Edit and "remove" as Remove,
        // so a synced entry with an empty stored list gets no permissions, while an entry without
        // a server id gets both.
        serverId != null -> permissions.map { permission ->
            when (permission) {
                "update" -> TimeEntry.Change.Edit
                "remove" -> TimeEntry.Change.Remove
                else -> TimeEntry.Change.Unused(permission)
            }
        }
        else -> listOf(TimeEntry.Change.Edit, TimeEntry.Change.Remove)
    }
)

/**
 * The workspace id and the blueprint both come from the embedded time entry rather than from the
 * invitation's own fields.
 */
fun DatabaseTimeEntryInvitation.toTimeEntryModel(): TimeEntryInvitation = TimeEntryInvitation(
    id,
    timeEntry.workspaceId,
    sharedByUserId,
    sharedByName,
    notificationDismissed.value,
    accepted,
    timeEntry.run {
        // checkNotNull throws IllegalStateException with the given message when the embedded entry
        // has no duration, so such an invitation cannot be mapped; every other blueprint field is
        // copied as it is.
        InvitationBlueprint(
            tagIds = tagIds,
            taskId = taskId,
            projectId = projectId,
            description = description,
            duration = checkNotNull(duration) { "Duration must not be null" },
            endTime = endTime,
            startTime = startTime,
            sharedWith = sharedWith,
            workspaceId = workspaceId,
            billable = billable
        )
    }
)

/**
 * A non-blank address that matches Email.Valid.regex becomes Valid; a blank one becomes Invalid
 * without running the regex, and so does any non-match, with the raw text kept in both cases.
 */
fun DatabaseUser.toUserModel(): app.timeentry2.User {
    val rawEmail = email.value
    return User(
        id = id,
        email = if (rawEmail.isNotBlank() && Email.Valid.regex.matches(rawEmail)) Email.Valid(rawEmail) else Email.Invalid(rawEmail),
        name = name.value,
        defaultWorkspaceId = defaultWorkspaceId.value,
        timezone = timezone.value,
        oAuthProviders = oAuthProviders,
        togglAccountId = togglAccountsId,
        intercomHash = intercomHash,
        createdAt = createdAt,
        syncStatus = toSyncStatus(syncStatus, lastSyncErrorMessage),
        lastAuthorizationUpdateAt = lastAuthorizationUpdateAt,
        currentAuthorizationUpdatedAt = currentAuthorizationUpdatedAt
    )
}

/**
 * The focus state follows the entry loaded for focusTimeEntryId, or stays None without one. The
 * break state follows its own entry when breakTimeEntryId is set, else Started at breakStartTime,
 * else None. loadTimeEntryInfo is suspended on up to twice before any flow is returned.
 * toTimeEntryState is called on a possibly null info, so a missing entry is handled there.
 */
suspend fun DatabasePomodoroInfo.toPomodoroInfoFlow(
    pomodoroCount: Int,
    loadTimeEntryInfo: suspend (TimeEntryId) -> Flow<DatabaseTimeEntryInfo?>,
): Flow<PomodoroInfo> {
    val focusFlow = focusTimeEntryId?.let { id ->
        loadTimeEntryInfo(id).map { info -> info.toTimeEntryState(id) }
    } ?: flowOf(TimeEntryState.None)
    // A break without its own time entry is represented by its start time only
    val breakFlow = breakTimeEntryId?.let { id ->
        loadTimeEntryInfo(id).map { info -> info.toTimeEntryState(id) }
    } ?: breakStartTime?.let { startTime ->
        flowOf(TimeEntryState.Started(startTime))
    } ?: flowOf(TimeEntryState.None)
    // combine emits only after both flows have emitted once, then again whenever either changes;
    // each emission pairs the latest two states with this same record and the fixed pomodoroCount,
    // so only the two time entry states change over time.
    return combine(focusFlow, breakFlow) { focusState, breakState ->
        PomodoroInfo(this, pomodoroCount, focusState, breakState)
    }
}
