/*
 * setUp builds a SyncSequence by hand from the generated factories. It runs over a fresh Room
 * database and a randomly named preference store, against a stub server on a free port. Two
 * wrapped databases let a test run code in the middle of a push: one hook fires after the dirty
 * time entries are read, the other while the push result is written. Each test signs up and runs a
 * first sync, then creates, edits or breaks things and syncs again. The checks cover the entry's
 * sync status and server id in the database and what the server returns from pull.
 */
package com.weltera.sync

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import api.dto.CreateTimeEntryDTO
import apiserver.ApiServer
import app.timeentry2.InstallLocation
import app.timeentry2.PlatformInfo
import app.timeentry2.TimeEntry
import com.weltera.api.appApiClient
import com.weltera.api.clients.ErrorHandlingProxyClient
import com.weltera.api.di.ApiHost
import com.weltera.api.exceptions.UnauthorizedException
import com.weltera.api.models.Existing
import com.weltera.api.models.PushApiTimeEntry
import com.weltera.api.models.Temporary
import com.weltera.api.network.models.sync.ActionType
import com.weltera.api.network.models.sync.ClientAssignedId
import com.weltera.api.network.models.sync.PushAction
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.RequestMetaInfo
import com.weltera.api.network.models.sync.Some
import com.weltera.common.feature.BuildInfo
import com.weltera.common.services.PushRequestIdStorage
import com.weltera.common.storage.ApiStatusStore
import com.weltera.common.storage.LastTimeUsageStore
import com.weltera.database.DatabaseModule
import com.weltera.database.TogglDatabase
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.models.DatabaseTimeEntry
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.models.domain.SyncReason
import com.weltera.models.validation.ApiToken
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import com.weltera.repository.DatabaseWorkspaceRepository
import com.weltera.repository.Repository
import com.weltera.repository.di.RepositoryModule
import com.weltera.sync.di.SyncModule
import com.weltera.sync.di.SyncModule_SyncSequenceFactory
import com.weltera.sync.processing.DirtyEntitiesSelector_Factory
import com.weltera.sync.processing.RequestProcessor_Factory
import com.weltera.sync.processing.ResponseProcessor_Factory
import com.weltera.sync.sequence.CheckApiStatus_Factory
import com.weltera.sync.sequence.CleanUp_Factory
import com.weltera.sync.sequence.PullSync_Factory
import com.weltera.sync.sequence.PushSync_Factory
import com.weltera.sync.sequence.ResolveOutstandingPushRequest_Factory
import com.weltera.sync.sequence.SyncSequence
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import time.LastSinceDateStorage
import time.SystemTimeService

/**
 * Pushing and pulling time entries: the SyncSequence joined as SyncModule and the generated
 * factories join it, over the app's Room database and Repository, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class SyncSequenceTest {
    /**
     * All of these are rebuilt before every test, so no server, database or token carries over
     * between tests.
     */
    private lateinit var server: ApiServer
    private lateinit var database: TogglDatabase
    private lateinit var repository: Repository
    private lateinit var client: ErrorHandlingProxyClient
    private lateinit var syncSequence: SyncSequence

    /** Runs once, right after the push has read the dirty time entries. */
    private var afterDirtyRead: (suspend () -> Unit)? = null

    /** Runs once, while the push's result is written, right after it has read a pushed entry. */
    private var afterPushedRead: (suspend () -> Unit)? = null

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port; the chosen port is then put into ApiHost.url
        // for the client.
        server = ApiServer.start(0)
        ApiHost.url = "http://127.0.0.1:${server.port()}/"
        val context: Context = RuntimeEnvironment.getApplication()
        // A random file name gives each test its own preferences, so tokens and last-sync dates
        // start empty every time.
        val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings-${UUID.randomUUID()}") }
        val timeService = SystemTimeService()
        val lastSinceDateStorage = LastSinceDateStorage(dataStore)
        val pushRequestIdStorage = PushRequestIdStorage(dataStore)
        val lastTimeUsageStore = LastTimeUsageStore(dataStore, timeService)
        database = DatabaseModule.togglDatabase(context, lastSinceDateStorage)
        repository = Repository(database, dataStore, lastSinceDateStorage, pushRequestIdStorage, timeService, lastTimeUsageStore, 1)
        client = appApiClient(repository, repository)
        val workspaceRepository = DatabaseWorkspaceRepository(
            database.userDao(), database.workspaceDao(), RepositoryModule.databaseWorkspaceRepositoryResources(context)
        )
        // This processor serves pull and outstanding-push resolution over the plain database; the
        // push gets its own processor over the hooked one.
        val responseProcessor = ResponseProcessor_Factory.newInstance(database, lastSinceDateStorage, timeService, repository)
        syncSequence = SyncModule_SyncSequenceFactory.syncSequence(
            CheckApiStatus_Factory.newInstance(timeService, lastTimeUsageStore, ApiStatusStore(dataStore), client, BuildInfo(isDebug = false)),
            PullSync_Factory.newInstance(
                client, client, lastSinceDateStorage, responseProcessor, repository, workspaceRepository, timeService, lastTimeUsageStore
            ),
            PushSync_Factory.newInstance(
                client,
                DirtyEntitiesSelector_Factory.newInstance(databaseWithDirtyReadHook()),
                RequestProcessor_Factory.newInstance(database, PLATFORM_INFO),
                ResponseProcessor_Factory.newInstance(databaseWithPushedReadHook(), lastSinceDateStorage, timeService, repository),
                pushRequestIdStorage
            ),
            ResolveOutstandingPushRequest_Factory.newInstance(client, responseProcessor, pushRequestIdStorage),
            CleanUp_Factory.newInstance(database.syncDao(), timeService)
        )
    }

    /**
     * Delegates the whole database and its time entry DAO, overriding only getAllDirty. The hook
     * is cleared before it is called, so a second read, even one made from within the hook, does
     * not run it again.
     */
    private fun databaseWithDirtyReadHook(): TogglDatabase {
        val dao = database.timeEntryDao()
        val hooked = object : TimeEntryDao by dao {
            override suspend fun getAllDirty(): List<DatabaseTimeEntry> =
                dao.getAllDirty().also { afterDirtyRead?.let { afterDirtyRead = null; it() } }
        }
        return object : TogglDatabase by database {
            override fun timeEntryDao(): TimeEntryDao = hooked
        }
    }

    /**
     * Same wrapping over getById: the result writer's first read of a pushed entry runs the hook
     * once, and later reads pass straight through.
     */
    private fun databaseWithPushedReadHook(): TogglDatabase {
        val dao = database.timeEntryDao()
        val hooked = object : TimeEntryDao by dao {
            override suspend fun getById(id: TimeEntry.LocalId): DatabaseTimeEntry? =
                dao.getById(id).also { afterPushedRead?.let { afterPushedRead = null; it() } }
        }
        return object : TogglDatabase by database {
            override fun timeEntryDao(): TimeEntryDao = hooked
        }
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Runs the whole sequence with the module's debug listener as its only listener.
     */
    private suspend fun sync(reason: SyncReason) = syncSequence.sync(setOf(SyncModule.syncDebugListener()), reason)

    /** Signs up on the stub server, keeps the token as the app does and runs the first sync. */
    private suspend fun signUpAndSync() {
        // The casts assume both literals validate; !! fails the test if sign-up returns null.
        val user = client.signUp(Email.from("ada@example.com") as Email.Valid, Password.from("Correct-Horse-42") as Password.Strong)!!
        repository.setApiToken(ApiToken.from(user.apiToken))
        sync(SyncReason.AfterSignUp)
    }

    /**
     * A 45-minute entry starting at START in the user's default workspace; !! fails the test if
     * the repository returns null.
     */
    private suspend fun createLocalEntry(description: String): TimeEntry = repository.createTimeEntry(
        CreateTimeEntryDTO(
            description, START, Duration.ofMinutes(45), false, repository.get()!!.defaultWorkspaceId!!,
            null, null, emptySet(), emptySet(), false
        )
    )!!

    /** Creates a time entry on the server through the app's API client, as another device would. */
    private suspend fun pushFromAnotherDevice(description: String) {
        val workspaceId = client.pull(null).user.defaultWorkspaceId!!
        // A finished 30-minute entry: 1800 seconds, from START to START plus 30 minutes, with the
        // client-assigned id and the temporary id both carrying local id 99.
        client.push(
            UUID.randomUUID(),
            PushBody(
                timeEntries = listOf(
                    PushAction(
                        ActionType.Create,
                        RequestMetaInfo<TimeEntry.LocalId, TimeEntry.ServerId>(clientAssignedId = ClientAssignedId(TimeEntry.LocalId(99))),
                        PushApiTimeEntry(
                            id = Some(Temporary(TimeEntry.LocalId(99))),
                            description = Some(description),
                            duration = Some(1800L),
                            start = Some(START),
                            stop = Some(START.plusMinutes(30)),
                            workspaceId = Some(Existing(workspaceId)),
                            createdWith = Some("another device")
                        )
                    )
                )
            )
        )
    }

    @Test
    fun syncPushesLocalEntriesAndPullsServerEntries() = runBlocking {
        signUpAndSync()
        val localId = createLocalEntry("Write the report").id
        pushFromAnotherDevice("Review the draft")

        // One sync both pushes the local entry and pulls the other device's entry.
        sync(SyncReason.TimeEntryUpdated)

        val pushed = database.timeEntryDao().getById(localId)!!
        assertEquals(EntitySyncStatus.InSync, pushed.syncStatus)
        val serverId = pushed.serverId
        assertNotNull(serverId)
        assertEquals("Write the report", client.pull(null).timeEntries.single { it.id == serverId }.description)
        // first() takes the flow's current list of accessible entries, which must hold the local
        // entry and the pulled one.
        val local = database.timeEntryDao().getAllAccessible().first().map { it.description.current }
        assertEquals(setOf("Write the report", "Review the draft"), local.toSet())
    }

    @Test
    fun entryEditedAfterPushIsPushedAsAnUpdate() = runBlocking {
        signUpAndSync()
        val entry = createLocalEntry("Write the report")
        sync(SyncReason.TimeEntryUpdated)
        val serverId = database.timeEntryDao().getById(entry.id)!!.serverId!!

        repository.editTimeEntry(entry.copy(description = "Write the summary"))
        // The edit marks the already pushed entry dirty again, so the next sync pushes it with its
        // server id.
        assertEquals(EntitySyncStatus.SyncNeeded, database.timeEntryDao().getById(entry.id)!!.syncStatus)
        sync(SyncReason.TimeEntryUpdated)

        val synced = database.timeEntryDao().getById(entry.id)!!
        assertEquals(EntitySyncStatus.InSync, synced.syncStatus)
        // The server id is unchanged after the second push and pull shows only the new
        // description, so the edit went up as an update and not as a second create.
        assertEquals(serverId, synced.serverId)
        assertEquals(listOf("Write the summary"), client.pull(null).timeEntries.map { it.description })
    }

    @Test
    fun entryEditedWhileThePushIsPreparedKeepsItsChange() = runBlocking {
        signUpAndSync()
        val entry = createLocalEntry("Write the report")
        sync(SyncReason.TimeEntryUpdated)
        val described = repository.editTimeEntry(entry.copy(description = "Write the summary"))
        val earlier = START.minusHours(1)
        // Set just before the sync. The push reads the entry with the new description, and then
        // this edit moves its start one hour back before the push is sent.
        afterDirtyRead = { repository.editTimeEntry(described.copy(startTime = earlier)) }

        sync(SyncReason.TimeEntryUpdated)
        // The push's result does not mark the mid-push edit as in sync, so the entry stays dirty
        // for the next sync.
        assertEquals(EntitySyncStatus.SyncNeeded, database.timeEntryDao().getById(entry.id)!!.syncStatus)
        sync(SyncReason.TimeEntryUpdated)

        val synced = database.timeEntryDao().getById(entry.id)!!
        assertEquals(EntitySyncStatus.InSync, synced.syncStatus)
        // isEqual compares instants, so a different offset between the local and server values
        // does not matter.
        assertTrue(earlier.isEqual(synced.startTime.current))
        assertTrue(earlier.isEqual(client.pull(null).timeEntries.single().start!!))
    }

    @Test
    fun entryEditedWhileThePushResultIsWrittenKeepsItsServerIdAndChange() = runBlocking {
        signUpAndSync()
        val entry = createLocalEntry("Write the report")
        var edit: Deferred<TimeEntry>? = null
        // The hook starts the billable edit on the IO dispatcher in runBlocking's scope, then
        // holds the result writer for 300 ms.
        afterPushedRead = {
            edit = async(Dispatchers.IO) { repository.editTimeEntry(entry.copy(billable = true)) }
            // Time for the edit to read and write now, were it not kept until the result is written.
            delay(300)
        }

        sync(SyncReason.TimeEntryUpdated)
        // Only the hook sets edit, so !! fails the test if the result writer never read the pushed
        // entry.
        edit!!.await()
        val edited = database.timeEntryDao().getById(entry.id)!!
        val serverId = edited.serverId
        assertNotNull(serverId)
        // The server id from the push was written, yet the concurrent edit left the entry dirty
        // for the next sync.
        assertEquals(EntitySyncStatus.SyncNeeded, edited.syncStatus)
        sync(SyncReason.TimeEntryUpdated)

        val onServer = client.pull(null).timeEntries.single()
        // The second push updated the same server entry; single() also shows that no duplicate was
        // created.
        assertEquals(serverId, onServer.id)
        assertTrue(onServer.billable == true)
        // One local row with the original local id: writing the result added no second entry.
        assertEquals(listOf(entry.id), database.timeEntryDao().getAllAccessible().first().map { it.id })
    }

    @Test
    fun rejectedTokenStopsTheSyncAndKeepsTheEntryForLater() = runBlocking {
        signUpAndSync()
        val entry = createLocalEntry("Write the report")
        // A token the server does not accept, so the next request is refused.
        repository.setApiToken(ApiToken.from("not-a-token"))

        try {
            sync(SyncReason.TimeEntryUpdated)
            fail("expected UnauthorizedException")
        } catch (e: UnauthorizedException) {
            // The refusal is recorded against this token in the repository.
            assertTrue(repository.isUnauthorized("not-a-token").first())
        }

        val unsynced = database.timeEntryDao().getById(entry.id)!!
        // The entry is still dirty and has no server id, so a later sync with a good token can
        // push it.
        assertEquals(EntitySyncStatus.SyncNeeded, unsynced.syncStatus)
        assertNull(unsynced.serverId)
    }

    private companion object {
        /**
         * Fixed platform details handed to the push's request processor.
         */
        val PLATFORM_INFO = PlatformInfo("en", "UTC", "5.4.2", "52231913", "robolectric", "35", InstallLocation.Internal)
        /**
         * Three hours back, cut to whole seconds, and fixed once for the class, so entries and
         * checks share the same instant.
         */
        val START: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).minusHours(3)
    }
}
