/*
 * Runs each table family through TogglRoomDatabase's DAOs on an in-memory Room database that is
 * built before each test and closed after it. A test writes rows either through a DAO or as raw
 * SQL via sql(). It reads them back and compares them with the written value, with the generated
 * id copied in. It then drives the sync-status calls, the server-id lookups and the deletes. Every
 * test leans on the workspace row with rawId 1 that open() inserts: workspaceId points at it, and
 * project() builds projects inside it.
 */
package com.weltera.database

import androidx.room.Room
import app.timeentry2.Client
import app.timeentry2.Organization
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceFeature
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.Favorite
import com.weltera.database.dao.proxy.asSyncable
import com.weltera.database.models.DatabaseClient
import com.weltera.database.models.DatabaseExternalCalendar
import com.weltera.database.models.DatabaseExternalCalendarEvent
import com.weltera.database.models.DatabaseExternalCalendarIntegration
import com.weltera.database.models.DatabaseFavorite
import com.weltera.database.models.DatabaseTag
import com.weltera.database.models.DatabaseWorkspace
import com.weltera.database.models.DatabaseOrganization
import com.weltera.database.models.DatabaseOrganizationSubscription
import com.weltera.database.models.DatabasePomodoroInfo
import com.weltera.database.models.DatabaseProject
import com.weltera.database.models.DatabaseTask
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.models.DatabaseTrialInfo
import com.weltera.database.models.DatabaseUser
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.IntSyncProperty
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableStringSyncProperty
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty
import com.weltera.database.properties.PropertySyncStatus
import com.weltera.database.properties.StringSyncProperty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * One round trip per table family through the real TogglRoomDatabase and its DAOs: a row written is
 * read back equal, found by its server id, and changed by the sync calls.
 */
@RunWith(RobolectricTestRunner::class)
class TogglRoomDatabaseTest {
    /**
     * lateinit because open() assigns it before each test; close() releases it after.
     */
    private lateinit var database: TogglRoomDatabase
    /**
     * Local id 1 equals the rawId of the workspace row that open() inserts, so every row built
     * with it refers to a row that exists.
     */
    private val workspaceId = Workspace.LocalId(1)
    /**
     * A fixed time rather than now(), so stored values can be compared exactly; OffsetDateTime
     * equality also compares the offset, which is UTC here.
     */
    private val start = OffsetDateTime.of(2024, 5, 6, 9, 30, 0, 0, ZoneOffset.UTC)

    @Before
    fun open() {
        // In memory, so each test starts from empty tables and nothing is left once close() runs.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TogglRoomDatabase::class.java).build()
        // The workspace row every test refers to, written as a sync pull stores it.
        sql("INSERT INTO workspaces (serverId, isAdmin, features, projectsBillableByDefault, isDeleted, syncStatus, rawId, name_current, name_backup, name_status) VALUES (11, 1, 'Pro,Favorites', 0, 0, 'InSync', 1, 'Home', 'Home', 'InSync')")
    }

    @After
    fun close() = database.close()

    /**
     * Raw SQL through Room's open helper, past the DAOs, so a test can write rows in the stored
     * column layout: each sync property takes three columns, _current, _backup and _status.
     */
    private fun sql(statement: String) = database.openHelper.writableDatabase.execSQL(statement)

    /**
     * Two calls with the same server id give equal values, which lets projectsRoundTrip compare a
     * fresh project(21) with the stored row.
     */
    private fun project(serverId: Long) = DatabaseProject.from(
        Project.ServerId(serverId), "Website", "#06aaf5", true, false, null, workspaceId, null, EntitySyncStatus.InSync, null
    )

    @Test
    fun timeEntriesRoundTrip() = runBlocking {
        val dao = database.timeEntryDao()
        // Two tag ids and the pomodoro flag are set, so the equality check below also covers the
        // tag-id set and that flag.
        val entry = DatabaseTimeEntry.from(
            serverId = TimeEntry.ServerId(77), description = "Writing", startTime = start, duration = Duration.ofMinutes(25),
            billable = true, workspaceId = workspaceId, projectId = null, taskId = null, isDeleted = false,
            tagIds = setOf(Tag.LocalId(3), Tag.LocalId(4)), syncStatus = EntitySyncStatus.InSync, lastSyncErrorMessage = null,
            isPomodoro = true,
        )
        // insert returns the generated local id; the expected value copies it in, since entry was
        // built without a known id.
        val id = dao.insert(entry)

        assertEquals(entry.copy(id = id), dao.getById(id))
        // The lookup by server id 77 has to lead back to the same local id.
        assertEquals(id, dao.getLocalId(TimeEntry.ServerId(77)))
        // The entry starts InSync; markAsSyncing takes a list, so the one id goes as a
        // single-element list.
        dao.markAsSyncing(listOf(id))
        assertEquals(EntitySyncStatus.Syncing, dao.getById(id)!!.syncStatus)
        // After delete, getById returns null rather than a flagged row.
        dao.delete(id)
        assertNull(dao.getById(id))
    }

    @Test
    fun projectsRoundTrip() = runBlocking {
        val dao = database.projectDao()
        val id = dao.insert(project(21))

        assertEquals(project(21).copy(id = id), dao.getById(id))
        // For projects, the server-id lookup sits on syncDao, not on projectDao.
        assertEquals(id, database.syncDao().getProjectIdByServerId(Project.ServerId(21)))
        // Both the SyncFailed status and the message are expected on the row afterward.
        dao.markAsSyncFailed(id, "Name taken")
        val failed = dao.getById(id)!!
        assertEquals(EntitySyncStatus.SyncFailed, failed.syncStatus)
        assertEquals("Name taken", failed.lastSyncErrorMessage)
    }

    @Test
    fun tasksRoundTrip() = runBlocking {
        // A task refers to a stored project, so one is inserted first and its local id is passed
        // in.
        val projectId = database.projectDao().insert(project(21))
        val dao = database.taskDao()
        // Built with SyncNeeded, so it counts as dirty below.
        val task = DatabaseTask.from(Task.ServerId(31), "Copy", true, projectId, workspaceId, User.UserServerId(7), EntitySyncStatus.SyncNeeded, null)
        val id = dao.insert(task)

        assertEquals(task.copy(id = id), dao.getById(id))
        assertEquals(id, dao.getLocalId(Task.ServerId(31)))
        // This task is the only one stored, so the dirty list is exactly its id.
        assertEquals(listOf(id), dao.getAllDirty().map { it.id })
        // Deleting the project takes its tasks with it.
        database.projectDao().delete(projectId)
        // A null result from the server-id lookup shows the task row itself is gone.
        assertNull(dao.getLocalId(Task.ServerId(31)))
    }

    @Test
    fun workspacesClientsAndTagsAreReadBySyncDao() = runBlocking {
        // Client rawId 2 is written with workspaceId 1 in all three of its columns, which ties it
        // to the seeded workspace.
        sql("INSERT INTO clients (serverId, syncStatus, rawId, name_current, name_backup, name_status, workspaceId_current, workspaceId_backup, workspaceId_status) VALUES (41, 'InSync', 2, 'Acme', 'Acme', 'InSync', 1, 1, 'InSync')")
        // Tag rawId 3 with server id 51, also in workspace 1.
        sql("INSERT INTO tags (serverId, syncStatus, rawId, name_current, name_backup, name_status, workspaceId_current, workspaceId_backup, workspaceId_status) VALUES (51, 'InSync', 3, 'deep', 'deep', 'InSync', 1, 1, 'InSync')")
        val sync = database.syncDao()

        // Server id 11 is the seeded workspace, so its local id must come back as 1.
        val workspace = sync.getWorkspaceByServerId(Workspace.ServerId(11))!!
        assertEquals(workspaceId, workspace.id)
        // The features column was written as the text 'Pro,Favorites' and must read back as a list
        // in that same order.
        assertEquals(listOf(WorkspaceFeature.Pro, WorkspaceFeature.Favorites), workspace.features)
        assertEquals("Acme", sync.getClientByServerId(Client.ClientServerId(41))!!.name.current)
        assertEquals(Client.ClientLocalId(2), sync.getClientIdByServerId(Client.ClientServerId(41)))
        assertEquals(Tag.LocalId(3), sync.getTagIdByServerId(Tag.ServerId(51)))
        // findTagsNotIn returns the stored server ids that are absent from the given list. Here 51
        // is stored and 52 is not, so the result is [51].
        assertEquals(listOf(Tag.ServerId(51)), sync.findTagsNotIn(listOf(Tag.ServerId(52))))
        sync.deleteTagsIn(listOf(Tag.ServerId(51)))
        // The lookup by the deleted server id finds nothing.
        assertNull(sync.getTagByServerId(Tag.ServerId(51)))
    }

    @Test
    fun userRoundTrip() = runBlocking {
        val dao = database.userDao()
        // calendarIds holds two values, so the list column is checked too, and the sync-property
        // fields are built with from().
        val user = DatabaseUser(
            serverId = User.UserServerId(7), email = StringSyncProperty.from("ann@example.com"), name = StringSyncProperty.from("Ann"),
            defaultWorkspaceId = NullableWorkspaceLocalIdSyncProperty.from(workspaceId), themeMode = 2,
            cellSwipeActionsEnabled = true, showSuggestionsEnabled = false, calendarIntegrationEnabled = false,
            runningTimerNotificationEnabled = true, stoppedTimerNotificationEnabled = false, hapticFeedbackEnabled = true,
            calendarIds = listOf("a", "b"), pomodoroFocusDuration = Duration.ofMinutes(25), pomodoroBreakDuration = Duration.ofMinutes(5),
            pomodoroTickingSoundEnabled = true, pomodoroSessionEndSoundEnabled = true, pomodoroBreakEndSoundEnabled = false,
            pomodoroGlobalSoundEnabled = true, pomodoroAutoStartSessionsEnabled = false, pomodoroAutoStartBreaksEnabled = true,
            pomodoroCountdownTimerEnabled = true, pomodoroNotificationsEnabled = true, pomodoroPreventScreenLockEnabled = false,
            manualModeEnabled = BooleanSyncProperty.from(false), twentyFourHourClockEnabled = NullableBooleanSyncProperty.from(true),
            groupSimilarTimeEntriesEnabled = NullableBooleanSyncProperty.from(null), dateFormat = NullableStringSyncProperty.from("MM/DD/YYYY"),
            durationFormat = NullableStringSyncProperty.from(null), firstDayOfTheWeek = IntSyncProperty.from(1),
            smartAlertsOption = StringSyncProperty.from("Off"), syncStatus = EntitySyncStatus.InSync,
            timezone = NullableStringSyncProperty.from("Europe/Tallinn"), lastSyncErrorMessage = null,
        )
        // set takes no id, and get takes none either. The test expects back exactly the value that
        // was set, with no generated id to copy in.
        dao.set(user)

        assertEquals(user, dao.get())
        // The email becomes a pending change: new value as current, the old value as backup, and
        // status SyncNeeded.
        dao.set(user.copy(email = StringSyncProperty("new@example.com", "ann@example.com", PropertySyncStatus.SyncNeeded)))
        // Since the email status is SyncNeeded, rollback is expected to restore the backup as the
        // current value.
        dao.rollbackEmailIfDirty()
        assertEquals("ann@example.com", dao.get()!!.email.current)
    }

    @Test
    fun userSyncStatusMovesTheTimezone() = runBlocking {
        val dao = database.userDao()
        // Only the timezone carries a pending change: current Europe/Tallinn against backup UTC,
        // status SyncNeeded.
        dao.set(DatabaseUser(
            serverId = User.UserServerId(7), email = StringSyncProperty.from("ann@example.com"), name = StringSyncProperty.from("Ann"),
            defaultWorkspaceId = NullableWorkspaceLocalIdSyncProperty.from(workspaceId), themeMode = 2,
            cellSwipeActionsEnabled = true, showSuggestionsEnabled = false, calendarIntegrationEnabled = false,
            runningTimerNotificationEnabled = true, stoppedTimerNotificationEnabled = false, hapticFeedbackEnabled = true,
            calendarIds = emptyList(), pomodoroFocusDuration = Duration.ofMinutes(25), pomodoroBreakDuration = Duration.ofMinutes(5),
            pomodoroTickingSoundEnabled = true, pomodoroSessionEndSoundEnabled = true, pomodoroBreakEndSoundEnabled = false,
            pomodoroGlobalSoundEnabled = true, pomodoroAutoStartSessionsEnabled = false, pomodoroAutoStartBreaksEnabled = true,
            pomodoroCountdownTimerEnabled = true, pomodoroNotificationsEnabled = true, pomodoroPreventScreenLockEnabled = false,
            manualModeEnabled = BooleanSyncProperty.from(false), twentyFourHourClockEnabled = NullableBooleanSyncProperty.from(true),
            groupSimilarTimeEntriesEnabled = NullableBooleanSyncProperty.from(null), dateFormat = NullableStringSyncProperty.from(null),
            durationFormat = NullableStringSyncProperty.from(null), firstDayOfTheWeek = IntSyncProperty.from(1),
            smartAlertsOption = StringSyncProperty.from("Off"), syncStatus = EntitySyncStatus.SyncNeeded,
            timezone = NullableStringSyncProperty("Europe/Tallinn", "UTC", PropertySyncStatus.SyncNeeded), lastSyncErrorMessage = null,
        ))

        // For the user, markAsSyncing takes no ids, and the pending timezone moves from SyncNeeded
        // to Syncing.
        dao.markAsSyncing()
        assertEquals(PropertySyncStatus.Syncing, dao.get()!!.timezone.status)
        // After markAsSynced the property reads InSync; only its status is checked here.
        dao.markAsSynced()
        assertEquals(PropertySyncStatus.InSync, dao.get()!!.timezone.status)
    }

    @Test
    fun organizationsRoundTrip() = runBlocking {
        val dao = database.organizationDao()
        // trialInfo is a nested value, so comparing the whole organization also checks that it
        // reads back.
        val organization = DatabaseOrganization(
            serverId = Organization.OrganizationServerId(61), name = "Acme Org", isMultiWorkspace = false, isAdmin = true, isOwner = true,
            pricingPlanId = 0, isDeleted = false, userCount = 3, trialInfo = DatabaseTrialInfo(false, true, null, null, null),
        )
        val id = dao.insert(organization)

        assertEquals(organization.copy(id = id), dao.getById(id))
        assertEquals(id, dao.getLocalId(Organization.OrganizationServerId(61)))
        // A new organization has no subscription row yet.
        assertFalse(dao.organizationSubscriptionIsStored(id))
        // The subscription's first field is the organization's local id, which is the id the check
        // below looks up.
        dao.insertSubscription(DatabaseOrganizationSubscription(id, 13, null, start, null, true))
        assertTrue(dao.organizationSubscriptionIsStored(id))
    }

    @Test
    fun pomodoroInfoRoundTrip() = runBlocking {
        val dao = database.pomodoroInfoDao()
        // The table starts empty, so get() is null before any insert.
        assertNull(dao.get())
        val info = DatabasePomodoroInfo(
            focusTimeEntryId = null, workspaceId = workspaceId, projectId = null, description = "Focus", billable = false,
            taskId = null, tagIds = setOf(Tag.LocalId(9)), breakStartTime = start,
        )
        val id = dao.insert(info)

        // get() takes no id and is expected to return the one stored row.
        assertEquals(info.copy(id = id), dao.get())
        // clear() empties the table, so get() is null again.
        dao.clear()
        assertNull(dao.get())
    }

    @Test
    fun syncableProxiesLookUpAndDeleteByServerIdsInChunks() = runBlocking {
        val projectId = database.projectDao().insert(project(21))
        // asSyncable adds insert, lookups and deletes by server id on top of the task DAO.
        val tasks = database.taskDao().asSyncable()
        // Two tasks, with server ids 31 and 990, both inside the 1..1000 range queried below.
        val copy = tasks.insert(DatabaseTask.from(Task.ServerId(31), "Copy", true, projectId, workspaceId, null, EntitySyncStatus.InSync, null))
        val review = tasks.insert(DatabaseTask.from(Task.ServerId(990), "Review", true, projectId, workspaceId, null, EntitySyncStatus.InSync, null))
        // More ids than one query takes, so the lookup runs in two chunks.
        val ids = (1L..1000L).map { Task.ServerId(it) }

        // Only stored ids appear in the map: 31 and 990, each paired with the local id its insert
        // returned, while the other 998 ids find nothing.
        assertEquals(mapOf(Task.ServerId(31) to copy, Task.ServerId(990) to review), tasks.getAllByServerIds(ids).mapValues { it.value.id })
        // The delete takes the same 1000 ids; checking 990 rather than 31 shows that ids late in
        // the list are deleted too.
        tasks.deleteByServerIds(ids)
        assertNull(tasks.getLocalId(Task.ServerId(990)))

        val organizations = database.organizationDao().asSyncable()
        val organizationId = organizations.insert(
            DatabaseOrganization(
                serverId = Organization.OrganizationServerId(61), name = "Acme Org", isMultiWorkspace = false, isAdmin = true,
                isOwner = true, pricingPlanId = 0, isDeleted = false, userCount = 3, trialInfo = DatabaseTrialInfo(false, true, null, null, null),
            )
        )
        // Organizations are only flagged as deleted, so references to them still resolve.
        organizations.delete(organizationId)
        // getById still returns the row after delete, so its isDeleted flag can be read.
        assertTrue(organizations.getById(organizationId)!!.isDeleted)
    }

    @Test
    fun workspacesRoundTrip() = runBlocking {
        val dao = database.workspaceDao()
        // Server id 12 and SyncNeeded make this a second workspace, apart from the seeded InSync
        // one.
        val workspace = DatabaseWorkspace(
            serverId = Workspace.ServerId(12), name = StringSyncProperty.from("Studio"), isAdmin = false,
            features = listOf(WorkspaceFeature.Pro), projectsBillableByDefault = true, isDeleted = false,
            syncStatus = EntitySyncStatus.SyncNeeded, lastSyncErrorMessage = null,
        )
        val id = dao.insert(workspace)

        assertEquals(workspace.copy(id = id), dao.getById(id))
        assertEquals(id, dao.getLocalId(Workspace.ServerId(12)))
        // The seeded workspace is InSync, so only the new one is dirty.
        assertEquals(listOf(id), dao.getAllDirty().map { it.id })
        dao.markAsSyncing(listOf(id))
        // The two steps are run in turn; after markAsSynced the row reads InSync.
        dao.markAsSynced(listOf(id))
        assertEquals(EntitySyncStatus.InSync, dao.getById(id)!!.syncStatus)
        // Only workspaces with an active project count; the project lives in the first workspace.
        database.projectDao().insert(project(21))
        assertEquals(listOf(workspaceId), dao.getAllAccessibleWithActiveProjects().map { it.id })
        // Deleting only flags the row, which leaves the accessible list.
        dao.markAsDeleted(id)
        // The count is 1: the seeded workspace stays, and the flagged one is left out.
        assertEquals(1, dao.countOfAccessible())
        // getAllAccessible returns a flow; first() takes its current list.
        assertEquals(listOf(workspaceId), dao.getAllAccessible().first().map { it.id })
        assertTrue(dao.getById(id)!!.isDeleted)
    }

    @Test
    fun clientsAndTagsRoundTrip() = runBlocking {
        val clients = database.clientDao()
        // Built InSync, so the client is not dirty until the update below.
        val client = DatabaseClient.from(Client.ClientServerId(41), "Acme", workspaceId, EntitySyncStatus.InSync, null)
        val clientId = clients.insert(client)

        assertEquals(client.copy(id = clientId), clients.getById(clientId))
        assertEquals(clientId, database.syncDao().getClientIdByServerId(Client.ClientServerId(41)))
        // Only the name's status changes to SyncNeeded, and that alone is expected to make the
        // client show up as dirty.
        clients.update(client.copy(id = clientId, name = client.name.copy(current = "Acme Ltd", status = PropertySyncStatus.SyncNeeded)))
        assertEquals(listOf(clientId), clients.getAllDirty().map { it.id })
        clients.markAsSyncing(listOf(clientId))
        clients.markAsSynced(listOf(clientId))
        // After syncing and then synced, no client has unsynced data, and the new name stays as
        // the current value.
        assertFalse(clients.hasUnsyncedData())
        assertEquals(listOf("Acme Ltd"), clients.getAllAccessible().first().map { it.name.current })

        val tags = database.tagDao()
        // No server id and status SyncNeeded.
        val tag = DatabaseTag.from(null, "deep", workspaceId, EntitySyncStatus.SyncNeeded, null)
        val tagId = tags.insert(tag)
        assertEquals(tag.copy(id = tagId), tags.getById(tagId))
        assertTrue(tags.exists(tagId))
        tags.markAsSyncFailed(tagId, "Tag exists")
        // getTagsListByIds takes a set; here it returns the single tag, carrying the message given
        // to markAsSyncFailed.
        assertEquals("Tag exists", tags.getTagsListByIds(setOf(tagId)).single().lastSyncErrorMessage)
        // A failed tag is not offered for use.
        assertTrue(tags.getAllAccessible().first().isEmpty())
        // delete removes the row outright, so exists() is false afterward.
        tags.delete(tagId)
        assertFalse(tags.exists(tagId))
    }

    @Test
    fun favoritesRoundTrip() = runBlocking {
        val dao = database.favoriteDao()
        val favorite = DatabaseFavorite(
            serverId = Favorite.ServerId(71), description = "Standup", billable = true, projectId = null, taskId = null,
            tagIds = setOf(Tag.LocalId(3), Tag.LocalId(4)), workspaceId = workspaceId,
        )
        // insertRaw returns a plain Long, so it is wrapped in Favorite.LocalId to match the
        // entity's id type.
        val id = Favorite.LocalId(dao.insertRaw(favorite))

        assertEquals(favorite.copy(id = id), dao.getById(id))
        // The query takes a list of workspace ids and returns a flow; first() reads its current
        // list.
        assertEquals(listOf(favorite.copy(id = id)), dao.getAllByWorkspace(listOf(workspaceId)).first())
        // No favorite names workspace 2, so its list is empty.
        assertTrue(dao.getAllByWorkspace(listOf(Workspace.LocalId(2))).first().isEmpty())
        dao.clear()
        assertTrue(dao.getAllByWorkspace(listOf(workspaceId)).first().isEmpty())
    }

    @Test
    fun cleanUpKeepsADeletedWorkspaceThatFavoritesName() = runBlocking {
        val id = Favorite.LocalId(database.favoriteDao().insertRaw(DatabaseFavorite(
            serverId = Favorite.ServerId(71), description = "Standup", billable = true, projectId = null, taskId = null,
            tagIds = emptySet(), workspaceId = workspaceId,
        )))
        // Flags every workspace as deleted, which here means only the seeded one the favorite
        // names.
        sql("UPDATE workspaces SET isDeleted = 1")

        // cleanUp runs with the current time.
        database.syncDao().cleanUp(OffsetDateTime.now())
        // The favorite must still exist and still name workspace 1 after the cleanup.
        assertEquals(workspaceId, database.favoriteDao().getById(id)!!.workspaceId)
    }

    @Test
    fun externalCalendarsRoundTrip() = runBlocking {
        val dao = database.externalCalendarsIntegrationDao()
        // The integration's server id is what each calendar below refers to.
        val integration = DatabaseExternalCalendarIntegration(ExternalCalendarIntegration.ServerId(81), "ann@example.com", "google")
        dao.insertIntegration(integration)
        // Calendars differ only in server id and selection; the id also feeds the strings, so 91
        // gives "ext-91" and "Calendar 91".
        fun calendar(serverId: Long, selected: Boolean) = DatabaseExternalCalendar(
            ExternalCalendar.ServerId(serverId), integration.serverId, "ext-$serverId", "Calendar $serverId", selected,
            defaultWorkspaceId = null, defaultProjectId = null, defaultPlannedTaskId = null, foregroundColor = null, backgroundColor = "#00ff00",
        )
        // Calendar 91 is selected and 92 is not, so only 91's events are shown at first.
        dao.insertCalendar(calendar(91, selected = true))
        dao.insertCalendar(calendar(92, selected = false))
        // Each event lasts one hour from start and belongs to the given calendar.
        fun event(serverId: Long, calendarId: Long) = DatabaseExternalCalendarEvent(
            ExternalCalendarEvent.ServerId(serverId), ExternalCalendar.ServerId(calendarId), "evt-$serverId", null, "uid-$serverId",
            "Meeting $serverId", start, start.plusHours(1), null, null,
        )
        // One event per calendar: 101 in the selected 91, and 102 in the unselected 92.
        dao.insertEvent(event(101, 91))
        dao.insertEvent(event(102, 92))

        assertEquals(listOf(integration), dao.getAllIntegrations().first())
        // getAllEvents ignores selection, so both events count.
        assertEquals(2, dao.getAllEvents().first().size)
        // Only event 101 comes from a selected calendar; single() throws if the filter also let
        // 102 through.
        val shown = dao.getAllEventsWithCalendarDataFromSelectedCalendars().first().single()
        assertEquals(ExternalCalendarEvent.ServerId(101), shown.serverId)
        // The joined row carries its calendar's name next to the event's own fields.
        assertEquals("Calendar 91", shown.calendarName)
        assertEquals(start, shown.startTime)
        // Selecting the second calendar shows its events too and leaves the change to be sent.
        dao.toggleCalendarSelection(ExternalCalendar.ServerId(92))
        assertEquals(2, dao.getAllEventsWithCalendarDataFromSelectedCalendars().first().size)
        // Only the toggled calendar is listed as unsynced; calendar 91 was stored as it is and is
        // not listed.
        assertEquals(listOf(ExternalCalendar.ServerId(92)), dao.getUnsyncedCalendars().map { it.serverId })
        // Events, then calendars, then integrations: the reverse of the order in which they were
        // written.
        dao.clearEvents()
        dao.clearCalendars()
        dao.clearIntegrations()
        // With the calendars cleared, no unsynced calendar is left to count.
        assertEquals(0, dao.unsyncedCalendarsCount())
    }
}
