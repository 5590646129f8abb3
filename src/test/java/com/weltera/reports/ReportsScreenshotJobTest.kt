/*
 * Checks that the share button on the drawn reports screen produces a PNG shared through the file
 * provider. It pushes an hour-long entry through the server's push endpoint so the report has
 * items, logs in, and moves to the reports screen by tapping the navigation item. Once the report
 * totals are non-zero and the share button is drawn, the screen is captured and the button tapped.
 * The chooser intent is then found among the activities the app started, and its stream is read
 * back from the cache.
 */
package com.weltera.reports

import android.content.Intent
import android.net.Uri
import apiserver.ApiServer
import com.weltera.StartedApp
import com.weltera.reports.ui.ReportsFragment
import com.weltera.timer.log.ui.TimeEntriesLogFragment
import java.io.File
import java.time.OffsetDateTime
import java.util.UUID
import loadable.Loadable
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Sharing a screenshot of the started app's drawn reports screen: its share button draws the
 * report's items into a picture, kept in the cache, and hands it to the share chooser through the
 * file provider.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportsScreenshotJobTest {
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
    fun forgetApp() = StartedApp.forgetApp()

    @Test
    fun theShareButtonOpensTheChooserWithTheReportsPicture() {
        val app = StartedApp(server)
        val token = app.signUp("screenshot@example.com")
        // An hour tracked today, so the report has items to draw and the share button shows.
        val workspaceId = app.http("GET", "me", token, null).getLong("default_workspace_id")
        // duration is in seconds, so 3600 is one hour; starting it a minute ago puts it in today's
        // report.
        val entry = JSONObject().put("description", "Report work").put("workspace_id", workspaceId).put("duration", 3600)
            .put("start", OffsetDateTime.now().minusMinutes(1).toString()).put("created_with", "test")
        // A push batch holds one create operation for the entry.
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1")).put("payload", entry)
        // Each push is sent under a new random path segment.
        app.http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put("time_entries", JSONArray().put(create)).toString())
        app.logIn("screenshot@example.com")
        app.awaitScreen<TimeEntriesLogFragment>()
        app.click("ReportsNavigationItem")
        app.awaitScreen<ReportsFragment>()
        // Waits until the totals report a non-zero duration, meaning the pushed hour has reached
        // the report.
        app.awaitState("the report loaded") { (it.reportData as? Loadable.Loaded)?.value?.totalsReport?.totalDuration?.isZero == false }

        app.awaitDrawn("the share button") { app.nodeWithTag("ShareScreenshotButton") }
        // Robolectric draws the window only when asked: drawn once, as a device's frames draw it, the
        // reports screen hosted in the main screen is laid out at its size, which the capture takes.
        app.screenshot("target/screenshots/reports.png")
        app.click("ShareScreenshotButton")
        val chooser = app.awaitDrawn("the share chooser") {
            // Drains the started activities until one is the chooser, skipping any others the app
            // started before it.
            generateSequence { shadowOf(app.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }

        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        // The read-grant flag lets the receiving app open the content URI.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.weltera.giskard.fileprovider", uri.authority)
        // The picture is read back from the cache folder behind the provider, under the URI's last
        // path segment.
        val picture = File(app.app.cacheDir, "report_screen_shorts/" + uri.lastPathSegment).readBytes()
        // Bytes 1 to 3 of a PNG file's fixed signature spell PNG, so this checks that a real PNG
        // was written.
        assertEquals("PNG", String(picture, 1, 3))
    }
}
