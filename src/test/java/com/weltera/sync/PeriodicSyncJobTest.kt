/*
 * Signs up and logs in one user, then leaves the app and comes back. It reads the unique periodic
 * work through WorkManager and checks its daily interval and constraints. Once the one-off sync
 * started by the return has finished, another device's entry is pushed straight to the stub
 * server. The periodic work is made due by moving its last enqueue time back in WorkManager's own
 * database, and it is launched through WorkLauncherImpl. The test passes once the pulled entry
 * shows in the app's state.
 */
package com.weltera.sync

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import apiserver.ApiServer
import com.weltera.StartedApp
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The periodic sync from the started app: coming back to the app with a signed-in user schedules
 * the daily sync worker (unmetered network, idle device, battery not low), and when WorkManager
 * starts it, it pulls what another device made.
 */
@RunWith(RobolectricTestRunner::class)
class PeriodicSyncJobTest {
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun periodicSyncIsScheduledAndPullsWhenWorkManagerStartsIt() {
        val app = StartedApp(server)
        val token = app.signUp("periodic@example.com")
        app.logIn("periodic@example.com")
        app.leaveAndComeBack()

        val workManager = WorkManager.getInstance(app.app)
        // singleOrNull gives null until exactly one work is recorded under the periodic name, so
        // the wait ends at the first enqueue.
        val periodic = app.await("the periodic sync scheduled") {
            workManager.getWorkInfosForUniqueWork("toggl-periodic-sync-work").get().singleOrNull()
        }
        assertEquals(WorkInfo.State.ENQUEUED, periodic.state)
        assertEquals(TimeUnit.DAYS.toMillis(1), periodic.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.UNMETERED, periodic.constraints.requiredNetworkType)
        assertTrue(periodic.constraints.requiresDeviceIdle() && periodic.constraints.requiresBatteryNotLow())
        // The sync that coming back starts, done before the other device's entry exists.
        app.await("the resumed app's sync done") {
            // all() over an empty list is true, so this also holds when no one-off sync was
            // enqueued.
            workManager.getWorkInfosForUniqueWork("toggl-sync-work").get().all { it.state.isFinished }.takeIf { it }
        }

        // Two hours back, cut to whole seconds, so the pushed half-hour entry (duration 1800)
        // ended before now.
        val start = OffsetDateTime.now(ZoneOffset.UTC).minusHours(2).withNano(0)
        // The laptop's own local id: the server takes a create with an id the user already pushed
        // (the app's first entry went up as -1) as a repeat of that one.
        app.http(
            "POST", "push/${UUID.randomUUID()}", token,
            """{"time_entries":[{"type":"create","meta":{"client_assigned_id":"-1001"},
               "payload":{"description":"From the laptop","start":"$start","duration":1800,"created_with":"laptop"}}]}"""
        )

        // WorkManager's job service starts the work once its initial delay has passed on an idle
        // device: the delay is let pass, and the work is started the way that service starts it.
        val impl = WorkManagerImpl.getInstance(app.app)
        // The write runs on its own thread and is joined, so it is done before the launch below
        // reads the work spec; sixteen minutes back is what lets the delay count as passed.
        thread {
            impl.workDatabase.workSpecDao().setLastEnqueueTime(periodic.id.toString(), System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(16))
        }.join()
        // Starting by the work's id and generation runs the periodic spec already enqueued,
        // through WorkManager's own processor and executor, rather than enqueuing new work.
        WorkLauncherImpl(impl.processor, impl.workTaskExecutor)
            .startWork(StartStopToken(WorkGenerationalId(periodic.id.toString(), periodic.generation)), null)

        // awaitState checks the app's store state, so this passes only when the pull has landed in
        // the loaded time entries, not just on the server.
        app.awaitState("the laptop's entry pulled") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.description == "From the laptop" } }
        }
    }
}
