package com.weltera

import android.content.Intent
import android.net.Uri
import androidx.work.WorkManager
import apiserver.ApiServer
import app.action.AppAction
import com.weltera.domain.loading.LoadingAction
import java.util.UUID
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The collectors MainActivity starts in its onCreate, from the app's start: a toast the state asks
 * for is shown and cleared, the smart alerts' reminder worker is scheduled for the signed-in
 * user, and an intent posted to the activity's intent sink is started.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityCollectorsFromStartTest {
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

    @After
    fun forget() = StartedApp.forgetApp()

    private fun loggedIn(): StartedApp = StartedApp(server).apply {
        val email = "collectors-${UUID.randomUUID()}@example.com"
        signUp(email)
        logIn(email)
    }

    @Test(timeout = 600_000)
    fun aToastTheStateAsksForIsShownThenCleared() {
        val app = StartedApp(server)
        app.app.store.dispatch(AppAction.Loading(LoadingAction.ToastMessageLoaded("Sync failed")))
        app.await("the toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Sync failed" } }
        app.awaitState("the toast message cleared") { it.toastMessageToShow == null }
    }

    @Test(timeout = 600_000)
    fun theSmartAlertsReminderWorkerIsScheduledForTheSignedInUser() {
        val app = loggedIn()
        app.await("the reminder worker") {
            WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("toggl-calendar-smart-reminders-one-time-worker").get().takeIf { it.isNotEmpty() }
        }
    }

    @Test(timeout = 120_000)
    fun anIntentPostedToTheSinkIsStarted() {
        val app = StartedApp(server)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/sink"))
        app.activity.intentSink.value = intent
        app.await("the started intent") { shadowOf(app.activity).nextStartedActivity?.takeIf { it.data == intent.data } }
    }
}
