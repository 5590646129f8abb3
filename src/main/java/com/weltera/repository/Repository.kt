/*
 * Implements every local-data interface on one singleton. It keeps entities in the database
 * through its DAOs, the token and error flags in the preferences DataStore, and the preferences
 * without columns and the workspaces' teams in memory. Reads are flows that map stored rows to
 * models. Writes of new or changed rows mark them SyncNeeded, while pulled rows are stored as in
 * sync. clearAllData is the one path that empties all three stores together, in a fixed order.
 */
package com.weltera.repository

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.MutableStateFlow
import app.timeentry2.Team
import app.sync.api.EstimateRepository
import api.dto.CreateGoalDTO
import api.dto.UpdateGoalDTO
import app.mapper.toDashboardModel
import app.model.DatabaseGoal
import app.sync.LocalDateSyncProperty
import app.sync.NullableLocalDateSyncProperty
import app.sync.ProjectLocalIdSetSyncProperty
import app.sync.SyncStatus2
import app.timeentry2.Goal
import app.timeentry2.GoalStatus
import app.timeentry2.toKey
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.DurationSyncProperty
import com.weltera.database.properties.LongSetSyncProperty
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableOffsetDateTimeSyncProperty
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.TagLocalIdSetSyncProperty
import com.weltera.database.properties.updateWith
import repository.GoalsFlow
import app.sync.api.WorkspaceRepository as GoalRepository
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import api.dto.CreateTimeEntryDTO
import api.dto.StartTimeEntryDTO
import app.timeentry2.Client
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.Favorite
import app.timeentry2.Organization
import app.timeentry2.OrganizationSubscription
import app.timeentry2.PomodoroInfo
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.api.ApiErrorStorage
import com.weltera.api.ApiTokenStorage
import com.weltera.api.models.Existing
import com.weltera.api.models.PullApiFavorite
import com.weltera.api.models.PushApiFavorite
import com.weltera.api.models.Temporary
import com.weltera.api.models.TemporaryOrExisting
import com.weltera.api.network.models.sync.Some
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse
import com.weltera.api.network.models.users.PullApiProjectUserPrivileges
import com.weltera.common.di.ProvideAppVersionCode
import com.weltera.common.extensions.get
import com.weltera.common.extensions.set
import com.weltera.common.services.PushRequestIdStorage
import com.weltera.common.storage.LastTimeUsageStore
import com.weltera.database.TogglDatabase
import com.weltera.database.models.DatabaseClient
import com.weltera.database.models.DatabaseFavorite
import com.weltera.database.models.DatabasePomodoroInfo
import com.weltera.database.models.DatabaseProject
import com.weltera.database.models.DatabaseProjectUserPrivileges
import com.weltera.database.models.DatabaseTag
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.fromPropertiesSyncStatus
import com.weltera.database.properties.updateWith
import com.weltera.models.validation.ApiToken
import com.weltera.repository.dto.CreateClientDTO
import com.weltera.repository.dto.CreateProjectDTO
import com.weltera.repository.dto.CreateTagDTO
import com.weltera.repository.dto.EditProjectDTO
import com.weltera.repository.extensions.toDatabaseExternalCalendar
import com.weltera.repository.extensions.toDatabaseExternalCalendarEvent
import com.weltera.repository.extensions.toDatabaseExternalCalendarIntegration
import com.weltera.repository.extensions.toDatabaseSubscription
import com.weltera.repository.extensions.toDatabaseTimeEntry
import com.weltera.repository.extensions.toModel
import com.weltera.repository.extensions.updateWith
import com.weltera.repository.interfaces.AppRepository
import com.weltera.repository.interfaces.ClientRepository
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import com.weltera.repository.interfaces.FavoriteRepository
import com.weltera.repository.interfaces.OrganizationRepository
import com.weltera.repository.interfaces.PermissionHelperStorage
import com.weltera.repository.interfaces.PomodoroRepository
import com.weltera.repository.interfaces.ProjectRepository
import com.weltera.repository.interfaces.SettingsRepository
import com.weltera.repository.interfaces.TagRepository
import com.weltera.repository.interfaces.TaskRepository
import com.weltera.repository.interfaces.TimeEntryRepository
import com.weltera.repository.interfaces.UserRepository
import com.weltera.repository.interfaces.WorkspaceErrorStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import pomodoro.TimeEntryState
import javax.inject.Inject
import javax.inject.Singleton
import time.LastSinceDateStorage
import time.TimeService

/**
 * The app's one store over the local database and the preferences DataStore; RepositoryModule
 * serves it under each of the interfaces it implements.
 */
@Singleton
class Repository @Inject constructor(
    private val togglDatabase: TogglDatabase,
    private val dataStore: DataStore<Preferences>,
    private val lastSinceDateStorage: LastSinceDateStorage,
    private val pushRequestIdStorage: PushRequestIdStorage,
    private val timeService: TimeService,
    private val lastTimeUsageStore: LastTimeUsageStore,
    @ProvideAppVersionCode private val appVersion: Int,
) : TimeEntryRepository,
    PomodoroRepository,
    ProjectRepository,
    ClientRepository,
    TagRepository,
    TaskRepository,
    SettingsRepository,
    UserRepository,
    AppRepository,
    OrganizationRepository,
    ExternalCalendarsRepository,
    FavoriteRepository,
    ApiTokenStorage,
    ApiErrorStorage,
    WorkspaceErrorStorage,
    PermissionHelperStorage,
    EstimateRepository,
    GoalRepository {

    /**
     * These key names are what the DataStore keeps on disk, so renaming one loses its stored
     * value; clearAllData removes all of them with the rest of the preferences.
     */
    internal val apiTokenKey = stringPreferencesKey("api_token")
    /**
     * The two outdated keys store an app version code, not a flag; isOutdatedVersion compares it
     * with the running version.
     */
    internal val apiOutdatedKey = intPreferencesKey("api_outdated_version")
    internal val clientOutdatedKey = intPreferencesKey("client_outdated_version")
    /**
     * Holds the last token string given to setUnauthorizedAccess; a later call overwrites it.
     */
    internal val unauthorizedAccessKey = stringPreferencesKey("unauthorized_access_token")
    internal val noWorkspaceStateReachedKey = booleanPreferencesKey("no_workspace_state_reached")
    /**
     * Raised by one on each countCalendarPermissionRequest and read by
     * calendarPermissionRequestsCount.
     */
    internal val calendarPermissionRequestsCountKey = intPreferencesKey("calendar_permission_requests_count")

    /**
     * A flag is stored with the app version that raised it, so it holds only until the app is
     * updated.
     */
    internal fun isOutdatedVersion(preferences: Preferences, key: Preferences.Key<Int>): Boolean =
        preferences[key] == appVersion

    // TimeEntryRepository

    override fun loadTimeEntries(): Flow<List<TimeEntry>> =
        TimeEntriesMappingFlow(togglDatabase.timeEntryDao().getAllAccessible())

    /**
     * The start DTO becomes a database row, and whatever the DAO's start returns is mapped to a
     * model; a null result passes through as null.
     */
    override suspend fun startTimeEntry(startTimeEntryDTO: StartTimeEntryDTO): TimeEntry? =
        togglDatabase.timeEntryDao().start(startTimeEntryDTO.toDatabaseTimeEntry())?.toModel()

    /**
     * Stops every running entry at the current time; the first one stopped is returned.
     */
    override suspend fun stopRunningTimeEntry(): TimeEntry? =
        togglDatabase.timeEntryDao().stopRunningTimeEntries(timeService.now()).firstOrNull()?.toModel()

    /**
     * insert returns the new row's id, and the row is read back by it, so the caller gets the
     * entry as the table holds it, or null when that read finds nothing.
     */
    override suspend fun createTimeEntry(createTimeEntryDTO: CreateTimeEntryDTO): TimeEntry? {
        val timeEntryDao = togglDatabase.timeEntryDao()
        return timeEntryDao.getById(timeEntryDao.insert(createTimeEntryDTO.toDatabaseTimeEntry()))?.toModel()
    }

    /**
     * Read and written in one transaction, so a sync writing the same row meanwhile (a server id
     * from a push result, a pulled change) is neither lost nor overwritten.
     */
    override suspend fun editTimeEntry(timeEntry: TimeEntry): TimeEntry = togglDatabase.withTransaction {
        val timeEntryDao = togglDatabase.timeEntryDao()
        // Editing needs a stored row: a missing one throws inside the transaction instead of being
        // inserted, and the transaction writes nothing.
        val stored = timeEntryDao.getById(timeEntry.id)
            ?: throw IllegalArgumentException("No time entry stored with id ${timeEntry.id}")
        // The edit is applied to the row as read in this transaction, not to the caller's copy,
        // and the returned model is built from what was written.
        val updated = stored.updateWith(timeEntry)
        timeEntryDao.update(updated)
        updated.toModel()
    }

    override suspend fun timeEntriesCount(): Int = togglDatabase.timeEntryDao().count()

    /**
     * Counts entries by stored status: SyncNeeded for the unsynced count and SyncFailed for the
     * unsyncable one.
     */
    override suspend fun unsyncedTimeEntriesCount(): Int =
        togglDatabase.timeEntryDao().countBySyncStatus(EntitySyncStatus.SyncNeeded)

    override suspend fun unsyncableTimeEntriesCount(): Int =
        togglDatabase.timeEntryDao().countBySyncStatus(EntitySyncStatus.SyncFailed)

    // PomodoroRepository

    override fun loadPomodoroInfo(): Flow<PomodoroInfo?> =
        RepositoryLoadPomodoroInfoMapFlow(togglDatabase.pomodoroInfoDao().getFlow())

    /**
     * The table holds one row: the stored info is replaced as a whole.
     */
    override suspend fun update(pomodoroInfo: PomodoroInfo) {
        // focusEditableTimeEntry supplies the template columns. Without it every template column
        // is null, except billable, which is false, and tagIds, which is empty.
        val template = pomodoroInfo.focusEditableTimeEntry
        // Only a Created focus entry keeps its id and only a NotTracking break keeps its start
        // time; any other state stores null in that column.
        val databasePomodoroInfo = DatabasePomodoroInfo(
            focusTimeEntryId = (pomodoroInfo.focusTimeEntryId as? TimeEntryState.Created)?.id,
            workspaceId = template?.workspaceId,
            projectId = template?.projectId,
            description = template?.description,
            billable = template?.billable ?: false,
            taskId = template?.taskId,
            tagIds = template?.tagIds ?: emptySet(),
            breakStartTime = (pomodoroInfo.breakTimeEntryId as? TimeEntryState.NotTracking)?.startTime
        )
        // Clearing and inserting in one transaction means observers of the pomodoro flow never see
        // the table empty between the two steps.
        togglDatabase.withTransaction {
            togglDatabase.pomodoroInfoDao().clear()
            togglDatabase.pomodoroInfoDao().insert(databasePomodoroInfo)
        }
    }

    // ProjectRepository

    override fun loadProjects(): Flow<List<Project>> =
        RepositoryLoadProjectsMapFlow(togglDatabase.projectDao().loadAllAccessible())

    /**
     * A new project is stored locally with no server id and marked SyncNeeded, so sync uploads it.
     */
    override suspend fun createProject(project: CreateProjectDTO): Project {
        val projectDao = togglDatabase.projectDao()
        // The project goes in with all its fields from the DTO; its sync status and server id come
        // from here, not from the caller.
        val id = projectDao.insert(
            DatabaseProject.from(
                serverId = null,
                name = project.name,
                color = project.color,
                active = project.active,
                isPrivate = project.isPrivate,
                billable = project.billable,
                workspaceId = project.workspaceId,
                clientId = project.clientId,
                syncStatus = EntitySyncStatus.SyncNeeded,
                lastSyncErrorMessage = null
            )
        )
        // The row was just inserted under this id, so it is read back as the returned project; !!
        // throws if the read finds nothing.
        return projectDao.getById(id)!!.toModel()
    }

    /**
     * Only active changes, and it goes through updateProject, so the project's sync status is
     * recomputed exactly as for any other edit.
     */
    override suspend fun archiveProject(project: Project): Project =
        updateProject(project.id) { copy(active = active.updateWith(false)) }

    /**
     * Each pulled privilege becomes a row with its id, project id and manager flag, and all the
     * rows go to the DAO in one call.
     */
    override suspend fun updatePrivileges(projectUserPrivileges: List<PullApiProjectUserPrivileges>) {
        togglDatabase.projectDao().insertPrivileges(
            projectUserPrivileges.map { DatabaseProjectUserPrivileges(it.id, it.projectId, it.manager) }
        )
    }

    /**
     * Every field of the DTO goes through updateWith, including ones that did not change;
     * updateProject then derives the sync status from the results.
     */
    override suspend fun editProject(project: EditProjectDTO): Project =
        updateProject(project.id) {
            copy(
                name = name.updateWith(project.name),
                color = color.updateWith(project.color),
                active = active.updateWith(project.active),
                isPrivate = isPrivate.updateWith(project.isPrivate),
                billable = billable.updateWith(project.billable),
                workspaceId = workspaceId.updateWith(project.workspaceId),
                clientId = clientId.updateWith(project.clientId)
            )
        }

    /**
     * Like time entries, the project status is rebuilt from its tracked properties after the
     * change, so a changed property marks the project for sync.
     */
    private suspend fun updateProject(id: Project.ProjectId, change: DatabaseProject.() -> DatabaseProject): Project = togglDatabase.withTransaction {
        val projectDao = togglDatabase.projectDao()
        // An unknown id throws inside the transaction, so nothing is written and the caller gets
        // the exception.
        val stored = projectDao.getById(id)
            ?: throw IllegalArgumentException("No project stored with id $id")
        val changed = stored.change()
        // The status is derived only from these seven properties, so a property left off this list
        // would change without marking the project for sync.
        val updated = changed.copy(
            syncStatus = fromPropertiesSyncStatus(
                changed.name,
                changed.color,
                changed.active,
                changed.isPrivate,
                changed.billable,
                changed.workspaceId,
                changed.clientId
            )
        )
        // The row written and the model returned are the same updated value, status included.
        projectDao.update(updated)
        updated.toModel()
    }

    // TaskRepository

    override fun loadTasks(): Flow<List<Task>> =
        RepositoryLoadTasksMapFlow(togglDatabase.taskDao().getAllAccessible())

    // ClientRepository

    override fun loadClients(): Flow<List<Client>> =
        LoadClientsMapFlow(togglDatabase.clientDao().getAllAccessible())

    /**
     * Like a new project, a new client has no server id and is marked SyncNeeded for the next sync.
     */
    override suspend fun createClient(client: CreateClientDTO): Client {
        val clientDao = togglDatabase.clientDao()
        // The new client takes its name and workspace from the DTO, with no server id and no last
        // error message.
        val id = clientDao.insert(
            DatabaseClient.from(
                serverId = null,
                name = client.name,
                workspaceId = client.workspaceId,
                syncStatus = EntitySyncStatus.SyncNeeded,
                lastSyncErrorMessage = null
            )
        )
        // Read back by the inserted id to return the client as stored.
        return clientDao.getById(id).toModel()
    }

    // TagRepository

    override fun loadTags(): Flow<List<Tag>> =
        RepositoryLoadTagsMapFlow(togglDatabase.tagDao().getAllAccessible())

    override suspend fun createTag(tag: CreateTagDTO): Tag {
        val tagDao = togglDatabase.tagDao()
        // Tags follow the same pattern as projects and clients: inserted without a server id,
        // marked SyncNeeded, then read back by id; !! throws if that read finds nothing.
        val id = tagDao.insert(
            DatabaseTag.from(
                serverId = null,
                name = tag.name,
                workspaceId = tag.workspaceId,
                syncStatus = EntitySyncStatus.SyncNeeded,
                lastSyncErrorMessage = null
            )
        )
        return tagDao.getById(id)!!.toModel()
    }

    // SettingsRepository

    /**
     * The preferences last saved: the settings the user row has no column for (this version's
     * database holds only some; the breaks' and Health Connect's default tag and project, tracking
     * breaks, the prompt mode...) are kept from here for the app's run, and wiped with the rest.
     */
    @Volatile
    private var savedPreferences = UserPreferences.DEFAULT

    /**
     * The lambda reads savedPreferences each time a user row is emitted, and saveUserPreferences
     * writes both, so the flow picks up the new values on the row's next emission. Because of
     * filterNotNull, nothing is emitted while no user is stored, even though the type allows null.
     */
    override fun loadUserPreferences(): Flow<UserPreferences?> =
        UserPreferencesMappingFlow(togglDatabase.userDao().flow.filterNotNull()) { savedPreferences }

    /**
     * Without a stored user there is nowhere to keep preferences, so nothing is saved.
     */
    override suspend fun saveUserPreferences(userPreferences: UserPreferences) = togglDatabase.withTransaction {
        val userDao = togglDatabase.userDao()
        // With no stored user the function returns before savedPreferences is touched, so the
        // in-memory copy and the row never disagree about whether a save happened.
        val user = userDao.get() ?: return@withTransaction
        // Set inside the transaction before the row is written, so the database emission that
        // follows the write already reads the new preferences.
        savedPreferences = userPreferences
        userDao.set(user.updateWith(userPreferences))
    }

    // UserRepository

    override suspend fun get(): User? = togglDatabase.userDao().get()?.toModel()

    override fun getFlow(): Flow<User?> = GetFlowMapFlow(togglDatabase.userDao().flow)

    override suspend fun update(updatedUser: User) = togglDatabase.withTransaction {
        val userDao = togglDatabase.userDao()
        // Same rule as for preferences: with no stored user the update is dropped without an
        // error.
        val user = userDao.get() ?: return@withTransaction
        userDao.set(user.updateWith(updatedUser))
    }

    override suspend fun setDefaultWorkspace(id: Workspace.LocalId) {
        // Goes through get and update, so with no stored user nothing changes and no error is
        // raised.
        val user = get() ?: return
        update(user.copy(defaultWorkspaceId = id))
    }

    /**
     * Also true when no user is stored, since the ?. call yields null.
     */
    override suspend fun doesNotHaveDefaultWorkspace(): Boolean =
        get()?.defaultWorkspaceId == null

    // AppRepository

    override suspend fun hasUnsyncedData(): Boolean =
        togglDatabase.timeEntryDao().hasUnsyncedData() ||
            togglDatabase.projectDao().hasUnsyncedData() ||
            togglDatabase.taskDao().hasUnsyncedData() ||
            togglDatabase.userDao().hasUnsyncedData() ||
            togglDatabase.workspaceDao().hasUnsyncedData() ||
            togglDatabase.clientDao().hasUnsyncedData() ||
            togglDatabase.tagDao().hasUnsyncedData()

    /**
     * Wipes every table and the sync bookkeeping; the API token and error flags are dropped with
     * the rest of the preferences. The token goes first: the user row's removal is seen as a
     * signed-out app only while no token is stored (with one, the app would go to the pull sync
     * and load the user again). The preferences are cleared once more after the tables, so that a
     * pull written just before the wipe leaves no token behind.
     */
    override suspend fun clearAllData() {
        // The token is removed in its own edit before any table is touched; the KDoc above gives
        // the reason this comes first.
        dataStore.edit { it.remove(apiTokenKey) }
        // All tables are cleared in one transaction, so observers see either every table emptied
        // or none.
        togglDatabase.withTransaction {
            togglDatabase.timeEntryDao().clear()
            togglDatabase.taskDao().clear()
            togglDatabase.projectDao().clear()
            togglDatabase.favoriteDao().clear()
            togglDatabase.goalDao().deleteAll()
            togglDatabase.tagDao().clear()
            togglDatabase.clientDao().clear()
            togglDatabase.externalCalendarsIntegrationDao().clearEvents()
            togglDatabase.externalCalendarsIntegrationDao().clearCalendars()
            togglDatabase.externalCalendarsIntegrationDao().clearIntegrations()
            togglDatabase.pomodoroInfoDao().clear()
            togglDatabase.userDao().clear()
            togglDatabase.workspaceDao().clear()
            togglDatabase.organizationDao().clear()
        }
        // Dropping the last-since date and the stored push request ids means the next sync keeps
        // nothing from before the wipe.
        lastSinceDateStorage.saveLastSince(null)
        pushRequestIdStorage.clear()
        lastTimeUsageStore.clear()
        // teams and savedPreferences live only in memory, so emptying the tables alone would leave
        // them holding the old account's data.
        teams.value = emptyMap()
        savedPreferences = UserPreferences.DEFAULT
        // Runs last, after every other store is emptied; this is the second clear the KDoc
        // describes.
        dataStore.edit { it.clear() }
    }

    // EstimateRepository: the workspaces' teams as LoadTeamDataEffect last loaded them, kept for
    // the app's run (this version's database has no table for them) and wiped with the rest.

    private val teams = MutableStateFlow<Map<Workspace.LocalId?, Team>>(emptyMap())

    override suspend fun createEstimate(workspaceId: Workspace.LocalId?, estimateId: Team?) {
        // estimateId is the Team to keep: null removes the workspace's entry, and any other value
        // replaces the earlier one. update retries on a concurrent change, so two calls never lose
        // each other's result. A null workspace id is a key like any other.
        teams.update { if (estimateId == null) it - workspaceId else it + (workspaceId to estimateId) }
    }

    /**
     * Emits the workspace's team now and again only when it changes, so a change for another
     * workspace emits nothing here.
     */
    override fun getEstimate(workspaceId: Workspace.LocalId?): Flow<Team?> =
        teams.map { it[workspaceId] }.distinctUntilChanged()

    // GoalRepository (app.sync.api.WorkspaceRepository, the goals repository): goals kept in the goals
    // table, each change marked SyncNeeded.

    /** Creates the goal [dto] describes; a new goal starts with no streak, as KeepGoing. */
    override suspend fun fetchWorkspace(dto: CreateGoalDTO?): Goal {
        // A null dto throws IllegalArgumentException with this message before anything is written.
        val goal = requireNotNull(dto) { "No goal to create" }
        val startDate = goal.startDate
        // The row has no server id and is marked SyncNeeded as a whole. It starts with streak 0,
        // no tracked time, no completed recurrence and no notification. The project ids and both
        // dates are stored with equal current and previous values.
        val id = togglDatabase.goalDao().insert(
            DatabaseGoal(
                serverId = null,
                userId = goal.userId,
                workspaceId = NullableWorkspaceLocalIdSyncProperty.from(goal.workspaceId),
                teamGoal = BooleanSyncProperty.from(false),
                name = StringSyncProperty.from(goal.name),
                icon = StringSyncProperty.from(goal.icon.toKey()),
                streak = 0,
                targetDuration = DurationSyncProperty.from(goal.targetDuration),
                trackedDuration = null,
                billable = NullableBooleanSyncProperty.from(goal.billable),
                projectIds = ProjectLocalIdSetSyncProperty(goal.projectIds, goal.projectIds, app.sync.SyncStatus.InSync),
                tagIds = TagLocalIdSetSyncProperty.from(goal.tagIds),
                taskIds = LongSetSyncProperty.from(goal.taskIds.map { it.value }.toSet()),
                recurrence = StringSyncProperty.from(goal.recurrence.name),
                comparison = StringSyncProperty.from(goal.comparison.name),
                status = GoalStatus.KeepGoing.name,
                startDate = LocalDateSyncProperty(startDate, startDate, app.sync.SyncStatus.InSync),
                endDate = NullableLocalDateSyncProperty(goal.endDate, goal.endDate, app.sync.SyncStatus.InSync),
                lastCompletedRecurrenceEndDate = null,
                lastNotifiedAt = NullableOffsetDateTimeSyncProperty.from(null),
                isDeleted = BooleanSyncProperty.from(false),
                syncStatus = SyncStatus2.SyncNeeded,
                // The user's own goal: they may change and remove it.
                permissions = listOf("update", "remove"),
            )
        )
        // The goal is read back by the inserted id and mapped for the dashboard; requireNotNull
        // throws if that read finds nothing.
        return requireNotNull(togglDatabase.goalDao().findById(id)).toDashboardModel()
    }

    /** Changes the stored goal's name, icon, target, comparison and end date. */
    override suspend fun updateGoal(context: UpdateGoalDTO?): Goal {
        val update = requireNotNull(context) { "No goal update" }
        val goalDao = togglDatabase.goalDao()
        // An id with no stored goal throws IllegalArgumentException naming the id.
        val stored = requireNotNull(goalDao.findById(update.goalId)) { "Goal ${update.goalId} is not stored" }
        // Only name, icon, target, comparison and end date change; the other columns keep their
        // stored values. The whole goal is marked SyncNeeded even when no field changed.
        goalDao.updateGoal(
            stored.copy(
                name = stored.name.updateWith(update.name),
                icon = stored.icon.updateWith(update.icon.toKey()),
                targetDuration = stored.targetDuration.updateWith(update.targetDuration),
                comparison = stored.comparison.updateWith(update.comparison.name),
                endDate = if (stored.endDate.current == update.endDate) stored.endDate
                    else NullableLocalDateSyncProperty(update.endDate, stored.endDate.current, app.sync.SyncStatus.SyncNeeded),
                syncStatus = SyncStatus2.SyncNeeded,
            )
        )
        // Read again after the write, so the returned goal is what the table now holds.
        return requireNotNull(goalDao.findById(update.goalId)).toDashboardModel()
    }

    override fun getWorkspaceState(): GoalsFlow = GoalsFlow(togglDatabase.goalDao().getAll())

    /** Stores the given goals as they are (in sync), replacing the rows with the same ids. */
    override suspend fun saveWorkspaces(goals: ArrayList<Goal?>?) {
        // A null list or a null entry is skipped, so a null list leads to an empty upsert. Each
        // row keeps the goal's own id, and that id decides which stored row it replaces.
        val rows = goals.orEmpty().filterNotNull().map { goal ->
            DatabaseGoal(
                id = goal.id,
                serverId = goal.serverId,
                userId = goal.userId,
                workspaceId = NullableWorkspaceLocalIdSyncProperty.from(goal.workspaceId),
                teamGoal = BooleanSyncProperty.from(goal.teamGoal),
                name = StringSyncProperty.from(goal.name),
                icon = StringSyncProperty.from(goal.icon.toKey()),
                streak = goal.streak,
                targetDuration = DurationSyncProperty.from(goal.targetDuration),
                trackedDuration = goal.trackedDuration,
                billable = NullableBooleanSyncProperty.from(goal.billable),
                projectIds = ProjectLocalIdSetSyncProperty(goal.projectIds, goal.projectIds, app.sync.SyncStatus.InSync),
                tagIds = TagLocalIdSetSyncProperty.from(goal.tagIds),
                taskIds = LongSetSyncProperty.from(goal.taskIds.map { it.value }.toSet()),
                recurrence = StringSyncProperty.from(goal.recurrence.name),
                comparison = StringSyncProperty.from(goal.comparison.name),
                status = goal.status.name,
                startDate = LocalDateSyncProperty(goal.startDate, goal.startDate, app.sync.SyncStatus.InSync),
                endDate = NullableLocalDateSyncProperty(goal.endDate, goal.endDate, app.sync.SyncStatus.InSync),
                lastCompletedRecurrenceEndDate = goal.lastCompletedRecurrenceEndDate,
                lastNotifiedAt = NullableOffsetDateTimeSyncProperty.from(goal.lastNotifiedAt),
                isDeleted = BooleanSyncProperty.from(goal.isDeleted),
                syncStatus = SyncStatus2.InSync,
                permissions = goal.permissions.map { permission ->
                    when (permission) {
                        // The known permissions are written as the same lower-case keys
                        // fetchWorkspace stores for a new goal.
                        Goal.Permission.Archive -> "archive"
                        Goal.Permission.Update -> "update"
                        Goal.Permission.Remove -> "remove"
                        is Goal.Permission.Unused -> permission.label
                    }
                },
            )
        }
        // All rows go to the DAO in a single upsert call.
        togglDatabase.goalDao().upsertGoals(ArrayList(rows))
    }

    /** Removes the goal (the goal editor's and the goals list's delete). */
    override suspend fun addWorkspace(goalId: Goal.LocalId?) {
        // A null id throws before anything is deleted.
        togglDatabase.goalDao().deleteGoal(requireNotNull(goalId) { "No goal to delete" })
    }

    // OrganizationRepository

    override fun loadOrganizations(): Flow<List<Organization>> =
        RepositoryLoadOrganizationsMapFlow(togglDatabase.organizationDao().allAccessible)

    override fun loadSubscriptions(): Flow<List<OrganizationSubscription>> =
        RepositoryLoadSubscriptionsMapFlow(togglDatabase.organizationDao().allSubscriptions)

    override suspend fun updateOrganizationSubscription(
        org: Organization,
        orgSub: OrganizationSubscriptionResponse
    ) {
        val organizationDao = togglDatabase.organizationDao()
        // The response is converted into a subscription row tied to this organization's id.
        val subscription = orgSub.toDatabaseSubscription(org)
        // Whether the organization already has a stored subscription decides between updating the
        // row and inserting a new one.
        if (organizationDao.organizationSubscriptionIsStored(org.id)) {
            organizationDao.updateSubscription(subscription)
        } else {
            organizationDao.insertSubscription(subscription)
        }
    }

    // ExternalCalendarsRepository

    override suspend fun <R> withTransaction(block: suspend () -> R): R = togglDatabase.withTransaction(block)

    override fun loadIntegrations(): Flow<List<ExternalCalendarIntegration>> =
        LoadIntegrationsMapFlow(togglDatabase.externalCalendarsIntegrationDao().getAllIntegrations())

    override fun loadCalendars(): Flow<List<ExternalCalendar>> =
        LoadCalendarsMapFlow(togglDatabase.externalCalendarsIntegrationDao().getAllCalendars())

    /**
     * Returns only events from calendars marked as selected, so toggleCalendarSelection changes
     * which events this flow emits.
     */
    override fun loadEventsFromSelectedCalendars(): Flow<List<ExternalCalendarEvent>> =
        LoadEventsMapFlow(togglDatabase.externalCalendarsIntegrationDao().getAllEventsWithCalendarDataFromSelectedCalendars())

    override suspend fun getUnsyncedCalendars(): List<ExternalCalendar> =
        togglDatabase.externalCalendarsIntegrationDao().getUnsyncedCalendars().map { it.toModel() }

    /**
     * True as soon as the DAO counts at least one unsynced calendar.
     */
    override suspend fun hasUnsyncedCalendars(): Boolean =
        togglDatabase.externalCalendarsIntegrationDao().unsyncedCalendarsCount() > 0

    override suspend fun toggleCalendarSelection(calendarId: ExternalCalendar.ServerId) {
        // Flips the stored selection of the calendar with this server id.
        togglDatabase.externalCalendarsIntegrationDao().toggleCalendarSelection(calendarId)
    }

    override suspend fun insertCalendar(calendar: ExternalCalendar) {
        // Each insert converts the model to its database row first; calendars, events and
        // integrations each go to their own table.
        togglDatabase.externalCalendarsIntegrationDao().insertCalendar(calendar.toDatabaseExternalCalendar())
    }

    override suspend fun insertEvent(event: ExternalCalendarEvent) {
        togglDatabase.externalCalendarsIntegrationDao().insertEvent(event.toDatabaseExternalCalendarEvent())
    }

    override suspend fun insertIntegration(integration: ExternalCalendarIntegration) {
        togglDatabase.externalCalendarsIntegrationDao().insertIntegration(integration.toDatabaseExternalCalendarIntegration())
    }

    override suspend fun clearCalendars() {
        togglDatabase.externalCalendarsIntegrationDao().clearCalendars()
    }

    override suspend fun clearEvents() {
        togglDatabase.externalCalendarsIntegrationDao().clearEvents()
    }

    override suspend fun clearIntegrations() {
        togglDatabase.externalCalendarsIntegrationDao().clearIntegrations()
    }

    // FavoriteRepository

    /**
     * The favorites of every accessible workspace, read again whenever the workspaces change.
     */
    override fun loadFavorites(): Flow<List<Favorite>> =
        togglDatabase.workspaceDao().getAllAccessible()
            .flatMapLatest { workspaces -> togglDatabase.favoriteDao().getAllByWorkspace(workspaces.map { it.id }) }
            .map { favorites -> favorites.map { it.toModel() } }

    /**
     * getById's result is used as it is, so the favorite must be stored; one without a server id
     * throws IllegalArgumentException.
     */
    override suspend fun getServerId(favoriteId: Favorite.LocalId): Favorite.ServerId =
        togglDatabase.favoriteDao().getById(favoriteId).serverId
            ?: throw IllegalArgumentException("Favorite $favoriteId has no server id")

    /**
     * Every field is sent; each reference goes by its server id when it has one and by its local
     * id otherwise.
     */
    override suspend fun getPushApiFavorite(favorite: Favorite): PushApiFavorite =
        PushApiFavorite(
            billable = Some(favorite.billable),
            `public` = Some(favorite.`public`),
            description = Some(favorite.description),
            projectId = Some(favorite.projectId?.let { id -> temporaryOrExisting(id) { togglDatabase.projectDao().getById(it)?.serverId } }),
            taskId = Some(favorite.taskId?.let { id -> temporaryOrExisting(id) { togglDatabase.taskDao().getById(it).serverId } }),
            tagIds = Some(favorite.tagIds.map { id -> temporaryOrExisting(id) { togglDatabase.tagDao().getById(it)?.serverId } }),
            workspaceId = Some(temporaryOrExisting(favorite.workspaceId) { togglDatabase.workspaceDao().getById(it)?.serverId }),
            rank = Some(favorite.rank)
        )

    /**
     * Looks up the server id once. A found id gives Existing with it, and null gives Temporary
     * with the local id, so a project created offline (stored with no server id) goes out as
     * Temporary.
     */
    private suspend fun <LocalId : app.timeentry2.LocalIdentifier, ServerId : app.timeentry2.ServerIdentifier> temporaryOrExisting(
        localId: LocalId,
        find: suspend (LocalId) -> ServerId?
    ): TemporaryOrExisting<LocalId, ServerId> = find(localId)?.let { Existing<LocalId, ServerId>(it) } ?: Temporary(localId)

    override suspend fun insertFavorite(favorite: PullApiFavorite): Favorite {
        // toDatabaseFavorite gives null when the favorite's workspace is not stored, and that null
        // becomes an exception here.
        val databaseFavorite = favorite.toDatabaseFavorite()
            ?: throw IllegalArgumentException("The workspace of favorite ${favorite.id} is not stored")
        val favoriteDao = togglDatabase.favoriteDao()
        // insertRaw returns the row id, which is wrapped as the favorite's local id and read back
        // to return the stored model.
        return favoriteDao.getById(Favorite.LocalId(favoriteDao.insertRaw(databaseFavorite))).toModel()
    }

    /**
     * The pulled list replaces the stored favorites; a favorite whose workspace is not stored is
     * left out.
     */
    override suspend fun updateFavorites(favorites: List<PullApiFavorite>) {
        togglDatabase.withTransaction {
            // The conversion runs inside the transaction before the clear, so its lookups see the
            // same rows the write replaces. The clear and the insert commit together, so observers
            // never see an empty list in between.
            val databaseFavorites = favorites.mapNotNull { it.toDatabaseFavorite() }
            togglDatabase.favoriteDao().clear()
            togglDatabase.favoriteDao().insertAll(databaseFavorites)
        }
    }

    /**
     * Server ids are turned into local ids; a project, task or tag that is not stored is dropped,
     * and without a stored workspace there is no favorite (null).
     */
    private suspend fun PullApiFavorite.toDatabaseFavorite(): DatabaseFavorite? {
        // A missing workspace id and an unknown workspace both return null from the whole
        // function, not just from the let.
        val workspaceId = workspaceId?.let { togglDatabase.workspaceDao().getLocalId(it) } ?: return null
        return DatabaseFavorite(
            serverId = id,
            description = description,
            billable = billable ?: false,
            projectId = projectId?.let { togglDatabase.projectDao().getLocalId(it) },
            taskId = taskId?.let { togglDatabase.taskDao().getLocalId(it) },
            tagIds = tagIds.orEmpty().mapNotNullTo(LinkedHashSet()) { togglDatabase.tagDao().getLocalId(it) },
            workspaceId = workspaceId
        )
    }

    // ApiTokenStorage

    override fun apiTokenFlow(): Flow<ApiToken> = ApiTokenMapFlow(dataStore.data, this)

    override suspend fun getApiToken(): ApiToken = ApiToken.from(dataStore[apiTokenKey, ""])

    /**
     * An invalid token is stored as an empty string, which reads back as ApiToken.Invalid.
     */
    override suspend fun setApiToken(apiToken: ApiToken) {
        dataStore.set(apiTokenKey, if (apiToken is ApiToken.Valid) apiToken.toString() else "")
    }

    // ApiErrorStorage

    override val isApiOutdated: Flow<Boolean>
        get() = IsApiOutdatedMapFlow(dataStore.data, this)

    override val isClientOutdated: Flow<Boolean>
        get() = IsClientOutdatedMapFlow(dataStore.data, this)

    override fun isUnauthorized(apiToken: String): Flow<Boolean> =
        IsUnauthorizedMapFlow(dataStore.data, this, apiToken)

    override suspend fun setApiOutdated() {
        // The version code is stored, so isOutdatedVersion stops matching once the app's version
        // changes.
        dataStore.set(apiOutdatedKey, appVersion)
    }

    override suspend fun setClientOutdated() {
        dataStore.set(clientOutdatedKey, appVersion)
    }

    override suspend fun setUnauthorizedAccess(apiToken: String) {
        // Only the last refused token is kept; a later call overwrites it.
        dataStore.set(unauthorizedAccessKey, apiToken)
    }

    // WorkspaceErrorStorage

    override fun hasNoWorkspace(): Flow<Boolean> = HasNoWorkspaceMapFlow(dataStore.data, this)

    override suspend fun setNoWorkspaceStateReached(hasNoWorkspace: Boolean) {
        // Stores the flag as given, so it can be turned off again as well as on.
        dataStore.set(noWorkspaceStateReachedKey, hasNoWorkspace)
    }

    // PermissionHelperStorage

    override suspend fun countCalendarPermissionRequest() {
        // CountPermissionAction runs inside one DataStore edit, so the count is read and written
        // as a single step that another edit cannot split.
        dataStore.edit(repository.Repository.CountPermissionAction(calendarPermissionRequestsCountKey))
    }

    override fun calendarPermissionRequestsCount(): Flow<Int> =
        CalendarPermissionRequestsCountMapFlow(dataStore.data, this)
}
