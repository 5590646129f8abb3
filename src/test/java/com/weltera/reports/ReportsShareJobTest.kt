/*
 * Checks that sharing from the reports screen downloads the PDF report of the range in effect and
 * hands it to the share chooser. The user reaches the reports screen through the navigation item,
 * and the share is triggered by dispatching on the store view model scoped to that fragment. The
 * chooser is found among the activities the app started. Its stream is then read back from the
 * cache, and finally the report generation status returns to uninitialized.
 */
package com.weltera.reports

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.reports2.ReportEvent
import com.weltera.StartedApp
import com.weltera.reports.ui.ReportsFragment
import com.weltera.reports.ui.ReportsStoreViewModel
import loadable.Loadable
import com.weltera.timer.log.ui.TimeEntriesLogFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a report from the started app's reports screen: the report of the range in effect is
 * downloaded from the server as a PDF and handed to the share chooser through the file provider.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsShareJobTest {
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
    fun sharingAReportOpensTheChooserWithThePdf() {
        val app = StartedApp(server)
        app.signUp("share@example.com")
        app.logIn("share@example.com")
        app.awaitScreen<TimeEntriesLogFragment>()
        app.click("ReportsNavigationItem")
        // The model comes from the awaited fragment's own provider, so the dispatch reaches that
        // screen's store.
        val reports = ViewModelProvider(app.awaitScreen<ReportsFragment>())[ReportsStoreViewModel::class.java]
        // Sharing is only triggered once the report has loaded.
        app.awaitState("the report loaded") { it.reportData is Loadable.Loaded }

        reports.dispatch(ReportEvent.ReportSharingTapped)
        val chooser = app.awaitDrawn("the share chooser") {
            // Drains the started activities until the chooser appears; others started earlier are
            // skipped.
            generateSequence { shadowOf(app.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }

        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.weltera.giskard.fileprovider", uri.authority)
        // The failure message is the segment itself, so a wrong name shows what was produced.
        assertTrue(uri.lastPathSegment!!, uri.lastPathSegment!!.endsWith(".pdf"))
        val bytes = java.io.File(app.app.cacheDir, "reports/" + uri.lastPathSegment).readBytes()
        // A PDF file starts with %PDF, so the first four bytes show the download is a PDF.
        assertEquals("%PDF", String(bytes, 0, 4))
        // The handled result clears the status, so a later share starts afresh.
        app.awaitState("the share handled") { it.reportsLocalState.reportGenerationStatus is Loadable.Uninitialized }
    }
}
