/*
 * Turns a set of locally changed entities into a push request body and flags those entities as
 * being synced. Each entity becomes a Create, Update or Delete action through push, which picks
 * the action from whether a server id is stored and from the deletion flag. It then builds the
 * payload with a flag telling the per-type builder whether the entity is being created or updated.
 * References to workspaces, clients, projects and tasks are resolved through the DAOs to the
 * server id when one is stored, otherwise to the local id marked temporary. markEntitiesAsSyncing
 * is a separate call over the same entity set and runs inside one database transaction.
 */
package com.weltera.sync.processing

import com.weltera.api.models.Existing
import com.weltera.api.models.PushApiClient
import com.weltera.api.models.PushApiPreferences
import com.weltera.api.models.PushApiProject
import com.weltera.api.models.PushApiTag
import com.weltera.api.models.PushApiTask
import com.weltera.api.models.PushApiTimeEntry
import com.weltera.api.models.PushApiUser
import com.weltera.api.models.PushApiWorkspace
import com.weltera.api.models.Temporary
import com.weltera.api.models.TemporaryOrExisting
import com.weltera.api.network.models.sync.ActionType
import com.weltera.api.network.models.sync.ClientAssignedId
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty
import com.weltera.api.network.models.sync.PushAction
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.PushSingletonAction
import com.weltera.api.network.models.sync.RequestMetaInfo
import com.weltera.api.network.models.sync.Some
import com.weltera.api.network.models.sync.nullToNone
import com.weltera.database.TogglDatabase
import com.weltera.database.dao.ClientDao
import com.weltera.database.dao.ProjectDao
import com.weltera.database.dao.TagDao
import com.weltera.database.dao.TaskDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.dao.UserDao
import com.weltera.database.dao.WorkspaceDao
import com.weltera.database.models.DatabaseClient
import com.weltera.database.models.DatabaseProject
import com.weltera.database.models.DatabaseTag
import com.weltera.database.models.DatabaseTask
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.models.DatabaseUser
import com.weltera.database.models.DatabaseWorkspace
import com.weltera.database.models.EntitiesSet
import com.weltera.database.properties.NullableDurationSyncProperty
import com.weltera.database.properties.OffsetDateTimeSyncProperty
import com.weltera.database.properties.PropertySyncStatus
import com.weltera.database.properties.WorkspaceLocalIdSyncProperty
import com.weltera.database.properties.updateWith
import app.timeentry2.LocalIdentifier as AnyLocalId
import app.timeentry2.ServerIdentifier as AnyServerId
import app.timeentry2.DateFormatOption as DateFormat
import app.timeentry2.DurationFormat
import app.timeentry2.SmartAlertsOption
import app.timeentry2.PlatformInfo
import app.timeentry2.TimeOfDayFormat
import values.Color
import app.timeentry2.Workspace
import com.weltera.models.domain.userAgent
import com.weltera.sync.extensions.toOptional

import java.time.Duration
import java.time.OffsetDateTime

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no mutable state of its own; every DAO is fetched from the database on each access, so
 * concurrent callers share only the database.
 */
@Singleton
@Suppress("TooManyFunctions")
class RequestProcessor @Inject constructor(
    private val togglDatabase: TogglDatabase,
    private val platformInfo: PlatformInfo
) {
    companion object {
        const val TIME_ENTRIES_PROCESSING_CHUNK_SIZE = 500
    }

    /**
     * Time entries and workspaces pass through isLocalOnlyAndDeleted before conversion; projects,
     * clients, tasks and tags are all converted. With no user in the set, both the preferences and
     * the user action are null, and each is also null when its own properties are not dirty.
     */
    suspend fun preparePushRequest(entities: EntitiesSet) =
        PushBody(
            entities.timeEntries.filterNot { it.isLocalOnlyAndDeleted() }.map { it.toPushAction() },
            entities.workspaces.filterNot { it.isLocalOnlyAndDeleted() }.map { it.toPushAction() },
            entities.projects.map { it.toPushAction() },
            entities.clients.map { it.toPushAction() },
            entities.tasks.map { it.toPushAction() },
            entities.tags.map { it.toPushAction() },
            entities.user?.toPreferencesPushAction(),
            entities.user?.toUserPushAction()
        )

    suspend fun markEntitiesAsSyncing(entities: EntitiesSet) {
        // All entity types are marked in one transaction so a failure leaves none of them flagged
        // as syncing. A time entry edited since it was read for the request is left unmarked, so
        // the push result cannot mark its unsent change as synced.
        togglDatabase.withTransaction {
            // A time entry removed since it was read also makes getById return something unequal
            // to the read copy, so it is skipped as well. The other entity types below are marked
            // by id without this comparison.
            timeEntryDao.markAsSyncing(entities.timeEntries.filter { timeEntryDao.getById(it.id) == it }.map { it.id })
            workspaceDao.markAsSyncing(entities.workspaces.map { it.id })
            projectDao.markAsSyncing(entities.projects.map { it.id })
            clientDao.markAsSyncing(entities.clients.map { it.id })
            taskDao.markAsSyncing(entities.tasks.map { it.id })
            tagDao.markAsSyncing(entities.tags.map { it.id })
            // The user is marked whenever it is present in the set, even when neither a user nor a
            // preferences action was built for it.
            entities.user?.let { userDao.markAsSyncing() }
        }
    }

    /**
     * Returns null rather than an empty Update when none of the user properties is dirty, so no
     * user action goes into the body.
     */
    private suspend fun DatabaseUser.toUserPushAction(): PushSingletonAction<PushApiUser>? {
        if (!userNeedsSync(user = this)) return null
        return PushSingletonAction(ActionType.Update, userForSyncApi(user = this))
    }

    private suspend fun DatabaseUser.toPreferencesPushAction(): PushSingletonAction<PushApiPreferences>? {
        if (!preferencesNeedSync(user = this)) return null
        return PushSingletonAction(ActionType.Update, preferencesForSyncApi(user = this))
    }

    /**
     * The branch order matters: a missing server id yields Create even if isDeleted is true, and
     * only entities that already have a server id can become Delete or Update.
     */
    @Suppress("LongParameterList", "SuspendFunWithCoroutineScopeReceiver")
    private suspend fun <U : Any, LocalId : AnyLocalId, ServerId : AnyServerId> push(
        id: LocalId,
        serverId: ServerId?,
        workspaceId: Workspace.LocalId?,
        isDeleted: Boolean,
        preparePayload: suspend (Boolean) -> U
    ): PushAction<U, LocalId, ServerId> = when {
        serverId == null -> create(id, preparePayload)
        isDeleted -> delete(serverId, workspaceId)
        else -> update(serverId, workspaceId, preparePayload)
    }

    /**
     * The payload is built with false, the same value the builders below treat as a new entity, so
     * fields such as userId and createdWith are included. The local id travels in the meta as the
     * client-assigned id.
     */
    @Suppress("SuspendFunWithCoroutineScopeReceiver")
    private suspend fun <U : Any, LocalId : AnyLocalId, ServerId : AnyServerId> create(
        id: LocalId,
        preparePayload: suspend (Boolean) -> U
    ) = PushAction<U, LocalId, ServerId>(
        type = ActionType.Create,
        meta = RequestMetaInfo(
            clientAssignedId = ClientAssignedId(id)
        ),
        payload = preparePayload(false)
    )

    /**
     * The payload is built with true, so builders send only what changed; for example a task
     * update carries None for userId.
     */
    private suspend fun <U : Any, LocalId : AnyLocalId, ServerId : AnyServerId> update(
        id: ServerId,
        workspaceId: Workspace.LocalId?,
        preparePayload: suspend (Boolean) -> U
    ) = PushAction<U, LocalId, ServerId>(
        type = ActionType.Update,
        meta = existingEntityMeta(id, workspaceId),
        payload = preparePayload(true)
    )

    /**
     * A delete carries no payload; the server id and workspace in the meta identify the entity.
     */
    private suspend fun <U : Any, LocalId : AnyLocalId, ServerId : AnyServerId> delete(
        id: ServerId,
        workspaceId: Workspace.LocalId?
    ) = PushAction<U, LocalId, ServerId>(
        type = ActionType.Delete,
        meta = existingEntityMeta(id, workspaceId),
        payload = null
    )

    /**
     * The workspace reference is resolved the same way as payload references: Existing with the
     * server id if the workspace row has one, otherwise Temporary with the local id. A null
     * workspace id stays null.
     */
    private suspend fun <LocalId : AnyLocalId, ServerId : AnyServerId> existingEntityMeta(
        id: ServerId,
        workspaceId: Workspace.LocalId?
    ): RequestMetaInfo<LocalId, ServerId> = RequestMetaInfo(
        id,
        workspaceId = workspaceId?.let {
            tryFindingCorrespondingServerIdOrFallbackToLocalId(it) { localId -> workspaceDao.getById(localId)?.serverId }
        }
    )

    /**
     * A workspace has no parent workspace, so null is passed for the meta workspace.
     */
    private suspend fun DatabaseWorkspace.toPushAction() = push(id, serverId, workspaceId = null, isDeleted) {
        toSyncApiWorkspace(justModified = it)
    }

    /**
     * Clients, tags, projects and tasks always pass isDeleted = false, so they become Create or
     * Update actions and never Delete.
     */
    private suspend fun DatabaseClient.toPushAction() = push(id, serverId, workspaceId.current, isDeleted = false) {
        forSyncApi(justModified = it)
    }

    private suspend fun DatabaseTag.toPushAction() = push(id, serverId, workspaceId.current, isDeleted = false) {
        forSyncApi(justModified = it)
    }

    private suspend fun DatabaseProject.toPushAction() = push(id, serverId, workspaceId.current, isDeleted = false) {
        forSyncApi(justModified = it)
    }

    private suspend fun DatabaseTask.toPushAction() = push(id, serverId, workspaceId.current, isDeleted = false) {
        forSyncApi(justModified = it)
    }

    /**
     * Time entries pass their current deletion flag, so a time entry with a server id can become a
     * Delete action.
     */
    private suspend fun DatabaseTimeEntry.toPushAction() = push(id, serverId, workspaceId.current, isDeleted.current) {
        forSyncApi(justModified = it)
    }

    /**
     * projectsBillableByDefault is sent only when it is true; false becomes None whether the
     * workspace is new or modified.
     */
    private fun DatabaseWorkspace.toSyncApiWorkspace(justModified: Boolean) = PushApiWorkspace(
        id = maybeTemporaryId(id, serverId),
        name = name.toOptional(justModified),
        projectsBillableByDefault = projectsBillableByDefault.takeIf { it }?.let { Some(it) } ?: None
    )

    private suspend fun DatabaseClient.forSyncApi(justModified: Boolean) = PushApiClient(
        id = maybeTemporaryId(id, serverId),
        name = name.toOptional(justModified),
        workspaceId = findWorkspaceId(workspaceId, justModified)
    )

    private suspend fun DatabaseTag.forSyncApi(justModified: Boolean) = PushApiTag(
        id = maybeTemporaryId(id, serverId),
        name = name.toOptional(justModified),
        workspaceId = findWorkspaceId(workspaceId, justModified)
    )

    /**
     * The client reference is resolved through clientDao, so a client that has not yet been
     * created on the server is referenced by its temporary local id.
     */
    private suspend fun DatabaseProject.forSyncApi(justModified: Boolean) = PushApiProject(
        id = maybeTemporaryId(id, serverId),
        workspaceId = findWorkspaceId(workspaceId, justModified),
        clientId = clientId.toOptional(justModified).tryFindingServerIdOrFallbackToLocalId {
            clientDao.getById(it)?.serverId
        },
        name = name.toOptional(justModified),
        isPrivate = isPrivate.toOptional(justModified),
        active = active.toOptional(justModified),
        color = color.toOptional(justModified).map { Color(it) },
        billable = billable.toOptional(justModified)
    )

    /**
     * projectId is widened to a nullable type, resolved through projectDao, then passed through
     * nullToNone, which narrows the type back to non-null so a null project is not sent as a
     * value.
     */
    @Suppress("SuspendFunWithCoroutineScopeReceiver")
    private suspend fun DatabaseTask.forSyncApi(justModified: Boolean) = PushApiTask(
        id = maybeTemporaryId(id, serverId),
        workspaceId = findWorkspaceId(workspaceId, justModified),
        projectId = projectId.toOptional(justModified).toNullable().tryFindingServerIdOrFallbackToLocalId {
            projectDao.getById(it)?.serverId
        }.nullToNone(),
        name = name.toOptional(justModified),
        userId = if (justModified) None else Some(userId.current),
        active = active.toOptional(justModified)
    )

    /**
     * Collects every optional field before building the entity, because stop and duration depend
     * on each other and on the start time.
     */
    @Suppress("SuspendFunWithCoroutineScopeReceiver")
    private suspend fun DatabaseTimeEntry.forSyncApi(justModified: Boolean): PushApiTimeEntry {
        val optionalProjectId = projectId.toOptional(justModified).tryFindingServerIdOrFallbackToLocalId {
            projectDao.getById(it)?.serverId
        }
        val optionalTaskId = taskId.toOptional(justModified).tryFindingServerIdOrFallbackToLocalId {
            taskDao.getById(it)?.serverId
        }
        val optionalTags = tagIds.toOptional(justModified).map { ids -> findTagIds(ids) }
        // On create this requires a stored user row; if userDao.get() returns null the !! throws
        // and no payload is built.
        val optionalUserId = if (justModified) None else Some(userDao.get()!!.serverId)
        val optionalStartTimeOrNone = startTime.toOptional(justModified)
        // The stop time is computed whenever start or duration is dirty, independent of
        // justModified. For example, a start at 09:00 and a duration of 30 minutes give
        // Some(09:30), while a null duration gives None.
        val optionalStopTimeOrNone = calculateStopTimeIfNecessary(startTime, duration)
        val optionalDurationOrNone = duration.toOptional(justModified).negateIfNeeded(
            startTime,
            optionalStartTimeOrNone,
            optionalStopTimeOrNone
        )
        // The client's user agent is reported only when the entry is created.
        val optionalUserAgent = if (justModified) None else Some(platformInfo.userAgent())

        return PushApiTimeEntry(
            id = maybeTemporaryId(id, serverId),
            workspaceId = findWorkspaceId(workspaceId, justModified),
            billable = billable.toOptional(justModified),
            description = description.toOptional(justModified).nullToNone(),
            projectId = optionalProjectId,
            taskId = optionalTaskId,
            userId = optionalUserId,
            start = optionalStartTimeOrNone,
            stop = optionalStopTimeOrNone,
            duration = optionalDurationOrNone,
            tagIds = optionalTags,
            createdWith = optionalUserAgent
        )
    }

    // A running entry reports its duration as the negated start time in epoch seconds.
    private suspend fun OptionalProperty<Duration?>.negateIfNeeded(
        startTime: OffsetDateTimeSyncProperty,
        optionalStartTime: OptionalProperty<OffsetDateTime>,
        optionalStopTime: OptionalProperty<OffsetDateTime>
    ): OptionalProperty<Long> = when {
        // Only the last branch builds a value directly; the other three map through the per-value
        // overload. Branches two and three map on this, which is None at that point.
        this !is None -> map { negateIfNeeded(it, startTime) }
        optionalStopTime !is None -> map { negateIfNeeded(it, startTime) }
        optionalStartTime !is Some -> map { negateIfNeeded(it, startTime) }
        else -> Some(-startTime.current.toEpochSecond())
    }

    /**
     * Every field is built with toOptional(true), so the content depends on each property's status
     * rather than on a create/update choice. nullToNone comes before valueOf for the date and
     * duration formats so valueOf never receives null.
     */
    private suspend fun preferencesForSyncApi(user: DatabaseUser) = PushApiPreferences(
        timeOfDayFormat = user.twentyFourHourClockEnabled.toOptional(true).map { it?.let { if (it) TimeOfDayFormat.TwentyFourHours else TimeOfDayFormat.TwelveHours } }.nullToNone(),
        dateFormat = user.dateFormat.toOptional(true).nullToNone().map(DateFormat::valueOf),
        durationFormat = user.durationFormat.toOptional(true).nullToNone().map(DurationFormat::valueOf),
        collapseTimeEntries = user.groupSimilarTimeEntriesEnabled.toOptional(true).nullToNone(),
        smartAlertsOption = user.smartAlertsOption.toOptional(true).map(SmartAlertsOption::valueOf)
    )

    /**
     * The default workspace is resolved to Existing or Temporary in the same way as entity
     * references. A null id is dropped by nullToNone.
     */
    private suspend fun userForSyncApi(user: DatabaseUser) = PushApiUser(
        defaultWorkspaceId = user.defaultWorkspaceId.toOptional(true)
            .map { workspaceId ->
                workspaceId?.let {
                    tryFindingCorrespondingServerIdOrFallbackToLocalId(it) { id -> workspaceDao.getById(id)?.serverId }
                }
            }.nullToNone(),
        beginningOfWeek = user.firstDayOfTheWeek
            .updateWith(user.firstDayOfTheWeek.current.toZeroBasedDayOfWeek())
            .toOptional(true),
        email = user.email.toOptional(true),
        fullname = user.name.toOptional(true)
    )

    /**
     * Shared by all workspace-scoped payloads: the id is widened to nullable, resolved, then
     * narrowed by nullToNone.
     */
    private suspend fun findWorkspaceId(workspaceId: WorkspaceLocalIdSyncProperty, justModified: Boolean) =
        workspaceId.toOptional(justModified).toNullable().tryFindingServerIdOrFallbackToLocalId {
            workspaceDao.getById(it)?.serverId
        }.nullToNone()

    /**
     * None stays None and Some(null) stays Some(null). Some(id) becomes Some(Existing(serverId))
     * when find returns a server id, otherwise Some(Temporary(id)).
     */
    private suspend fun <LocalId : AnyLocalId, ServerId : AnyServerId> OptionalProperty<out LocalId?>.tryFindingServerIdOrFallbackToLocalId(
        find: suspend (LocalId) -> ServerId?
    ): OptionalProperty<TemporaryOrExisting<LocalId, ServerId>?> {
        if (this !is Some) return None
        return Some(value?.let { tryFindingCorrespondingServerIdOrFallbackToLocalId(localId = it, find = find) })
    }

    /**
     * A user action is needed only when at least one of these four properties has status
     * SyncNeeded; any other status does not count.
     */
    private fun userNeedsSync(user: DatabaseUser) = anyIsDirty(
        user.defaultWorkspaceId.status,
        user.name.status,
        user.email.status,
        user.firstDayOfTheWeek.status
    )

    private fun preferencesNeedSync(user: DatabaseUser) = anyIsDirty(
        user.groupSimilarTimeEntriesEnabled.status,
        user.dateFormat.status,
        user.durationFormat.status,
        user.twentyFourHourClockEnabled.status,
        user.smartAlertsOption.status
    )

    /**
     * With no arguments this returns false, since the list is empty.
     */
    private fun anyIsDirty(vararg state: PropertySyncStatus) =
        listOf(*state).contains(PropertySyncStatus.SyncNeeded)

    /**
     * Passes each value through map unchanged; only the declared element type changes to nullable.
     */
    private suspend fun <T> OptionalProperty<T>.toNullable(): OptionalProperty<T?> = map { it }

    /**
     * The payload carries the temporary id only while no server id exists, which matches the
     * Create case in push; updates send None.
     */
    private fun <LocalId : AnyLocalId, ServerId : AnyServerId> maybeTemporaryId(
        id: LocalId,
        serverId: ServerId?
    ): OptionalProperty<Temporary<LocalId, ServerId>> = if (serverId == null) {
        Some(Temporary(id))
    } else {
        None
    }

    internal val projectDao: ProjectDao
        get() = togglDatabase.projectDao()

    internal val clientDao: ClientDao
        get() = togglDatabase.clientDao()

    internal val tagDao: TagDao
        get() = togglDatabase.tagDao()

    internal val taskDao: TaskDao
        get() = togglDatabase.taskDao()

    internal val timeEntryDao: TimeEntryDao
        get() = togglDatabase.timeEntryDao()

    internal val workspaceDao: WorkspaceDao
        get() = togglDatabase.workspaceDao()

    internal val userDao: UserDao
        get() = togglDatabase.userDao()

    /**
     * For example, a workspace with local id 5 whose row stores server id 901 gives Existing(901).
     * If find returns null, because the row is missing or not yet synced, the result is
     * Temporary(5).
     */
    internal suspend fun <LocalId : AnyLocalId, ServerId : AnyServerId> tryFindingCorrespondingServerIdOrFallbackToLocalId(localId: LocalId, find: suspend (LocalId) -> ServerId?): TemporaryOrExisting<LocalId, ServerId> = find(localId)?.let { Existing(it) }
        ?: Temporary(localId)

    /**
     * Returns None unless start or duration is dirty, so an untouched stop time is not pushed.
     */
    private fun calculateStopTimeIfNecessary(
        start: OffsetDateTimeSyncProperty,
        duration: NullableDurationSyncProperty
    ): OptionalProperty<OffsetDateTime> = when {
        start.isDirty -> stopTimeIfStopped(start, duration)
        duration.isDirty -> stopTimeIfStopped(start, duration)
        else -> None
    }

    /**
     * A null duration yields None, so no stop time is derived.
     */
    private fun stopTimeIfStopped(
        start: OffsetDateTimeSyncProperty,
        duration: NullableDurationSyncProperty
    ): OptionalProperty<OffsetDateTime> = duration.current?.let { Some(start.current.plus(it)) } ?: None

    /**
     * Uses Kotlin's remainder, so 7 becomes 0 and 3 stays 3, while a negative input stays
     * negative, for example -1 stays -1.
     */
    private fun Int.toZeroBasedDayOfWeek() = this % 7
}
