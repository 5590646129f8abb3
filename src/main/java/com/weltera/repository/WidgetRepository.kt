/*
 * Gives widgets and notification actions a small path into the local database. It starts, creates,
 * stops and continues time entries, and reads the running entry, the favorites and the sign-in
 * state. Each new entry is built as a start or create DTO, converted with toDatabaseTimeEntry and
 * written through TimeEntryDao. When no source entry or favorite supplies a workspace,
 * getDefaultWorkspace picks it. One-shot reads take the first emission of a DAO flow, while the
 * flow methods pass the DAO flows on so widgets update as data changes.
 */
package com.weltera.repository

import time.TimeService
import com.weltera.database.dao.ClientDao
import com.weltera.database.dao.ProjectDao
import com.weltera.database.dao.TagDao
import com.weltera.database.dao.TaskDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.dao.UserDao
import com.weltera.database.dao.WorkspaceDao
import com.weltera.database.dao.FavoriteDao
import com.weltera.database.TogglDatabase
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.models.DatabaseWorkspace
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import api.dto.CreateTimeEntryDTO
import api.dto.StartTimeEntryDTO
import com.weltera.repository.extensions.toDatabaseTimeEntry
import com.weltera.repository.extensions.toModel
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.timeentry2.Favorite

/**
 * A single instance is shared by all injected callers. It keeps no mutable state of its own, so
 * every result is read from the DAOs at call time.
 */
@Singleton
class WidgetRepository @Inject constructor(
    private val timeService: TimeService,
    private val timeEntryDao: TimeEntryDao,
    private val workspaceDao: WorkspaceDao,
    private val projectDao: ProjectDao,
    private val clientDao: ClientDao,
    private val taskDao: TaskDao,
    private val tagDao: TagDao,
    private val userDao: UserDao,
    private val favoriteDao: FavoriteDao,
    private val togglDatabase: TogglDatabase
) {

    suspend fun startTimeEntry(description: String = "") {
        // With no user, or with no accessible workspace at all, the method returns quietly and
        // nothing is started. The caller gets no signal of this.
        val defaultWorkspace = getDefaultWorkspace() ?: return
        val startTime = timeService.now()
        // The entry takes its billable flag from the workspace's projects default and has no
        // project, task, tags or sharing. The DTO has no duration, so the clock reading above is
        // only the start.
        val dto = StartTimeEntryDTO(
            description = description,
            startTime = startTime,
            billable = defaultWorkspace.projectsBillableByDefault,
            workspaceId = defaultWorkspace.id,
            projectId = null,
            taskId = null,
            tagIds = emptySet(),
            sharedWith = emptySet(),
            pomodoro = false,
        )
        val databaseTimeEntry = dto.toDatabaseTimeEntry()
        timeEntryDao.start(databaseTimeEntry)
    }

    /**
     * Unlike startTimeEntry, the caller gives both the start and the duration, so the entry is
     * complete when written, and it goes through insert rather than start.
     */
    suspend fun createTimeEntry(description: String = "", startTime: OffsetDateTime, duration: Duration) {
        val defaultWorkspace = getDefaultWorkspace() ?: return
        val dto = CreateTimeEntryDTO(
            description = description,
            startTime = startTime,
            duration = duration,
            billable = defaultWorkspace.projectsBillableByDefault,
            workspaceId = defaultWorkspace.id,
            projectId = null,
            taskId = null,
            tagIds = emptySet(),
            sharedWith = emptySet(),
            isPomodoro = false,
        )
        val databaseTimeEntry = dto.toDatabaseTimeEntry()
        timeEntryDao.insert(databaseTimeEntry)
    }

    // Falls back to the first accessible workspace when the user's default one is unset or missing.
    private suspend fun getDefaultWorkspace(): DatabaseWorkspace? {
        val user = userDao.get() ?: return null
        // Example: if the default id points to a workspace that is no longer stored, getById gives
        // null and the first accessible workspace is used instead. If that list is empty too, the
        // result is null. first() waits for the flow's first emission.
        return user.defaultWorkspaceId.current?.let { workspaceDao.getById(it) }
            ?: workspaceDao.getAllAccessible().first().firstOrNull()
    }

    suspend fun stopRunningTimeEntry() {
        val stopTime = timeService.now()
        // A single timestamp is passed, so every entry the DAO stops gets the same stop time.
        timeEntryDao.stopRunningTimeEntries(stopTime)
    }

    suspend fun continueTimeEntry(id: Long) {
        // The !! throws if no entry with this id exists, for example one deleted after a widget
        // showed it.
        val databaseTimeEntry = timeEntryDao.getById(TimeEntry.LocalId(id))!!
        // Copies the description, billable flag, workspace, project, task and tags, but takes a
        // fresh start time and resets sharing and pomodoro. A new entry runs and the old one is
        // left as it was. A missing description becomes an empty string.
        val dto = StartTimeEntryDTO(
            description = databaseTimeEntry.description.current ?: "",
            startTime = timeService.now(),
            billable = databaseTimeEntry.billable.current,
            workspaceId = databaseTimeEntry.workspaceId.current,
            projectId = databaseTimeEntry.projectId.current,
            taskId = databaseTimeEntry.taskId.current,
            tagIds = databaseTimeEntry.tagIds.current,
            sharedWith = emptySet(),
            pomodoro = false,
        )
        val newDatabaseTimeEntry = dto.toDatabaseTimeEntry()
        timeEntryDao.start(newDatabaseTimeEntry)
    }

    /** The stopped, undeleted entry started last: the one a notification's continue starts again. */
    suspend fun findTimeEntryToContinue(): DatabaseTimeEntry? =
        timeEntryDao.getAllAccessible().first()
            .filter { it.duration.current != null && !it.isDeleted.current }
            .maxByOrNull { it.startTime.current }

    /**
     * If the DAO returns several running entries, only the first is shown. The result is null when
     * none is running.
     */
    suspend fun getRunningTimeEntry(): WidgetTimeEntry? = timeEntryDao.getAllRunningTimeEntries().firstOrNull()?.run {
        forWidget(this)
    }

    /**
     * Resolves the entry's ids into full models for display. The workspace must exist or !!
     * throws, while a missing project, client or task just becomes null.
     */
    private suspend fun forWidget(timeEntry: DatabaseTimeEntry): WidgetTimeEntry {
        val workspace = workspaceDao.getById(timeEntry.workspaceId.current)!!
        val project = timeEntry.projectId.current?.let { projectDao.getById(it) }
        // The client is found only through the project, so an entry without a project never shows
        // a client.
        val client = project?.clientId?.current?.let { clientDao.getById(it) }
        val task = timeEntry.taskId.current?.let { taskDao.getById(it) }
        // Tag ids with no stored tag are dropped by mapNotNull. For example, ids {1, 2} with only
        // tag 1 stored give a set of one tag.
        val tags = timeEntry.tagIds.current.mapNotNull { tagId -> tagDao.getById(tagId) }.map { it.toModel() }.toSet()
        // isPomodoro is read directly, not through .current like the other fields.
        return WidgetTimeEntry(
            id = timeEntry.id,
            description = timeEntry.description.current ?: "",
            startTime = timeEntry.startTime.current,
            billable = timeEntry.billable.current,
            workspace = workspace.toModel(),
            project = project?.toModel(),
            client = client?.toModel(),
            task = task?.toModel(),
            tags = tags,
            isPomodoro = timeEntry.isPomodoro
        )
    }

    /** Whether a user is signed in: the widgets show the user's data only then. */
    fun isLoggedInFlow(): Flow<Boolean> = userDao.flow.map { it != null }

    /** The signed-in user, or null: the reports widget shows data fetched for the user's default workspace only. */
    fun userFlow() = userDao.flow

    /** The server's id of a stored workspace; a workspace not yet on the server has none to ask reports for. */
    suspend fun getServerWorkspaceId(id: Workspace.LocalId): Workspace.ServerId =
        workspaceDao.getById(id)?.serverId ?: throw IllegalStateException("workspace ${id.value} is not on the server")

    /** Whether an organization the user can reach is on a paid plan (plan 0 is the free plan). */
    fun hasProWorkspaceFlow(): Flow<Boolean> = togglDatabase.organizationDao().allAccessible.map { organizations -> organizations.any { it.pricingPlanId != 0L } }

    /** The favorites of every accessible workspace, read again whenever the workspaces change. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun favoritesFlow(): Flow<List<Favorite>> =
        workspaceDao.getAllAccessible()
            .flatMapLatest { workspaces -> favoriteDao.getAllByWorkspace(workspaces.map { it.id }) }
            .map { favorites -> favorites.map { it.toModel() } }

    /**
     * The projects, clients and tasks the favorites name, with the workspace new entries go to;
     * null without a user or a workspace.
     */
    suspend fun loadFavoritesData(favorites: List<Favorite>): FavoritesData? {
        val workspace = getDefaultWorkspace() ?: return null
        // Only the projects the favorites name are loaded, each one once thanks to distinct. Ids
        // with no stored project are skipped.
        val projects = favorites.mapNotNull { it.projectId }.distinct()
            .mapNotNull { projectDao.getById(it)?.toModel() }
            .associateBy { it.id }
        // Clients and tasks are not filtered by the favorites. All accessible ones are loaded and
        // keyed by id for lookup.
        val clients = clientDao.getAllAccessible().first().map { it.toModel() }.associateBy { it.id }
        val tasks = taskDao.getAllAccessible().first().map { it.toModel() }.associateBy { it.id }
        // The workspace id comes from the same fallback that startTimeEntry uses.
        return FavoritesData(workspace.id, projects, clients, tasks)
    }

    /** Starts an entry with the favorite's description, project, task, tags and billable flag. */
    suspend fun continueFavorite(id: Long): Favorite? {
        val favorite = favoriteDao.getById(Favorite.LocalId(id)).toModel()
        // The favorite's own workspace is used rather than the default one, and the entry starts
        // at the current time.
        val dto = StartTimeEntryDTO(
            description = favorite.description,
            startTime = timeService.now(),
            billable = favorite.billable,
            workspaceId = favorite.workspaceId,
            projectId = favorite.projectId,
            taskId = favorite.taskId,
            tagIds = favorite.tagIds,
            sharedWith = emptySet(),
            pomodoro = false,
        )
        timeEntryDao.start(dto.toDatabaseTimeEntry())
        // The favorite is returned only after its entry has been handed to the DAO.
        return favorite
    }

    /**
     * Maps keyed by model id, so a favorite's project, client or task can be found without further
     * queries.
     */
    data class FavoritesData(
        val workspaceId: Workspace.LocalId,
        val projects: Map<Project.ProjectId, Project>,
        val clients: Map<Client.ClientLocalId, Client>,
        val tasks: Map<Task.LocalId, Task>,
    )

    /**
     * A display-ready copy of a running entry with its related records already resolved. The
     * description is never null, and a missing client or tag is simply absent.
     */
    data class WidgetTimeEntry(
        val id: TimeEntry.LocalId,
        val description: String,
        val startTime: OffsetDateTime,
        val billable: Boolean,
        val workspace: Workspace,
        val project: Project?,
        val client: Client?,
        val task: Task?,
        val tags: Set<Tag>,
        val isPomodoro: Boolean
    )
}
