/*
 * Drives a started app, against the stub API server the class shares, through MainActivity's
 * collectors and waits for each one's effect. Tests dispatch to the app store, set an activity
 * field, or send the intents the picture-in-picture buttons build, then poll the state or
 * Robolectric's shadows through StartedApp's await helpers.
 */
package com.weltera

import android.app.PictureInPictureParams
import android.app.job.JobScheduler
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import app.settings.SettingsAction
import com.weltera.settings.ui.SettingsStoreViewModel
import apiserver.ApiServer
import app.action.AppAction
import com.weltera.domain.loading.LoadingAction
import com.weltera.timer.log.domain.TimeEntriesLogAction
import app.timer2.Action
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * user, an intent posted to the activity's intent sink is started, and the picture-in-picture
 * window's buttons start, stop and continue an entry through the store, a web page the settings
 * ask to open opens in a custom tab, and the screen stays awake while the pomodoro page is selected.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityCollectorsFromStartTest {
    /**
     * One server for all tests here: started once before the first test and stopped after the
     * last.
     */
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
        // A random address makes each test's account new on the server, which outlives every
        // single test.
        val email = "collectors-${UUID.randomUUID()}@example.com"
        signUp(email)
        logIn(email)
    }

    /**
     * Ten-minute cap, so an await that never succeeds fails the test instead of hanging.
     */
    @Test(timeout = 600_000)
    fun aToastTheStateAsksForIsShownThenCleared() {
        val app = StartedApp(server)
        app.app.store.dispatch(AppAction.Loading(LoadingAction.ToastMessageLoaded("Sync failed")))
        // The block yields null until the latest toast's text equals the dispatched message.
        app.await("the toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Sync failed" } }
        app.awaitState("the toast message cleared") { it.toastMessageToShow == null }
    }

    @Test(timeout = 600_000)
    fun theSmartAlertsReminderWorkerIsScheduledForTheSignedInUser() {
        val app = loggedIn()
        app.await("the reminder worker") {
            // get() blocks on the returned future; the list stays empty, and the block null, until
            // the worker is enqueued.
            WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("toggl-calendar-smart-reminders-one-time-worker").get().takeIf { it.isNotEmpty() }
        }
    }

    @Test(timeout = 120_000)
    fun anIntentPostedToTheSinkIsStarted() {
        val app = StartedApp(server)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/sink"))
        // Sets the sink directly, as other code posting an intent would.
        app.activity.intentSink.value = intent
        // nextStartedActivity takes the oldest intent the shadow recorded; matching on data lets
        // other started intents be skipped.
        app.await("the started intent") { shadowOf(app.activity).nextStartedActivity?.takeIf { it.data == intent.data } }
    }

    @Test(timeout = 600_000)
    fun thePictureInPictureButtonsStartStopAndContinueThroughTheStore() {
        val app = loggedIn()
        // Running means no duration; the lambda rereads the state on every call, so each wait sees
        // the latest entries.
        val running = { app.state().timeEntries.value.orEmpty().values.filter { it.duration == null } }
        // The new user's first entry runs once the login's sync has stored it.
        val first = app.await("the first entry running") { running().singleOrNull() }
        app.activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        // The mode-change callback is called by hand so the activity switches to its
        // picture-in-picture content.
        app.activity.onPictureInPictureModeChanged(true, app.activity.resources.configuration)

        // Each name gives the intent a window button would fire; send() delivers it as a tap
        // would.
        app.activity.createBroadcastIntent("StopRunningTimeEntryAction").send()
        app.await("the entry stopped") { running().takeIf { it.isEmpty() } }
        app.activity.createBroadcastIntent("ContinueTimeEntryFromTimeEntryNotificationAction").send()
        // Continuing must create a new entry, hence the different id, carrying the first entry's
        // description.
        val continued = app.await("the entry continued") { running().singleOrNull()?.takeIf { it.id != first.id } }
        assertEquals(first.description, continued.description)
        app.activity.createBroadcastIntent("StopRunningTimeEntryAction").send()
        app.await("the continued entry stopped") { running().takeIf { it.isEmpty() } }
        app.activity.createBroadcastIntent("StartTimeEntryAction").send()
        val started = app.await("a new entry started") { running().singleOrNull()?.takeIf { it.id != first.id && it.id != continued.id } }
        assertEquals("", started.description)
        // The taps went to the activity's store, not to the widgets' service.
        assertNull(app.app.getSystemService(JobScheduler::class.java)!!.getPendingJob(1002))
    }

    @Test(timeout = 600_000)
    fun aPageTheSettingsAskToOpenOpensInACustomTab() {
        val app = loggedIn()
        // ViewModelProvider on the activity returns the activity-scoped SettingsStoreViewModel,
        // creating it if needed.
        ViewModelProvider(app.activity)[SettingsStoreViewModel::class.java].dispatch(SettingsAction.OpenHelpTapped)
        val help = Uri.parse(app.app.getString(R.string.help_link))
        val opened = app.await("the help page opened") { shadowOf(app.activity).nextStartedActivity?.takeIf { it.data == help } }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // EXTRA_SESSION marks the intent as a custom tab launch rather than a plain browser view.
        assertEquals(true, opened.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        app.awaitState("the shown page cleared") { it.externalLocationToShow == null }
    }

    @Test(timeout = 600_000)
    fun theScreenStaysAwakeWhileThePomodoroPageIsSelected() {
        val app = loggedIn()
        // The infix and binds tighter than !=, so this reads (flags and FLAG_KEEP_SCREEN_ON) != 0.
        val keptOn = { app.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        app.awaitState("the user's preferences loaded") { it.userPreferences is loadable.Loadable.Loaded }
        app.app.store.dispatch(AppAction.Timer(Action.TimeEntriesLog(TimeEntriesLogAction.SetPomodoroPageSelected(true))))
        // takeIf { it } turns false into null, so this wait lasts until the flag is set; the later
        // one waits for it to clear.
        app.await("the screen kept on") { keptOn().takeIf { it } }
        app.app.store.dispatch(AppAction.Timer(Action.TimeEntriesLog(TimeEntriesLogAction.SetPomodoroPageSelected(false))))
        app.await("the screen free to lock") { keptOn().takeIf { !it } }
    }
}
