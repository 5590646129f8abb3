/*
 * Drives the QR scanner screen end to end under Robolectric against one shared test API server.
 * Each test signs up and logs in a fresh account, opens the scanner through its deep link and
 * feeds a code straight into the camera preview. The app state is then polled until the scanned
 * start link has produced a running time entry, or until a refused code shows up as a processing
 * error. The server is started once for the whole class while each app is forgotten after its
 * test, so every test signs up under its own address.
 */
package com.weltera.camera

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import app.camera.CameraPreviewView
import app.camera.QRCodeScannerFragment
import app.destination.Destination
import app.destination.ReferenceState
import com.weltera.R
import com.weltera.StartedApp
import loadable.Loadable
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The QR scanner as the app opens it (its link puts Destination.QRCodeScanner on the back stack);
 * the camera is the stand-in preview, which is handed the scanned code.
 */
@RunWith(RobolectricTestRunner::class)
class QRScanTest {
    /**
     * The server outlives single tests: it is started before the first test and stopped after the
     * last, so accounts made by one test stay on it for the rest.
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
    fun forgetApp() = StartedApp.forgetApp()

    /**
     * Depth-first search of the view tree for the first CameraPreviewView, trying children in
     * index order; returns null when the tree holds none, so the awaiting caller can retry until
     * the preview exists.
     */
    private fun preview(view: View): CameraPreviewView? = when (view) {
        is CameraPreviewView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { preview(view.getChildAt(it)) }
        else -> null
    }

    /** Logs in, opens the scanner from its link and returns its camera preview. */
    private fun openScanner(app: StartedApp, email: String): CameraPreviewView {
        // Sign-up and log-in use the same address, and waiting for syncs lets the tests read a
        // loaded workspace list as soon as this returns.
        app.signUp(email)
        app.logIn(email)
        app.awaitSyncsDone()
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("toggl://tracker/qr-code-scanner")))
        val scanner = app.awaitScreen<QRCodeScannerFragment>()
        // The fragment's view may not exist yet, so the lambda yields null until the preview is
        // found in it.
        return app.awaitDrawn("the camera preview") { scanner.view?.let { preview(it) } }
    }

    @Test
    fun aScannedStartLinkStartsItsEntryAndClosesTheScanner() {
        val app = StartedApp(server)
        val camera = openScanner(app, "qr-scan@example.com")
        // The cast expects the workspaces already loaded, which the sync wait in openScanner
        // provides; any workspace of the new account will do.
        val workspace = (app.state().workspaces as Loadable.Loaded).value.values.first()
        val authority = app.app.getString(R.string.universal_links_authority)
        // The %20 in the link decodes to the space in the description that the wait below looks
        // for.
        camera.codeScanned("https://$authority/timer/start?wid=${workspace.serverId.value}&desc=Scanned%20entry")
        app.await("the scanned entry running") {
            // A null duration marks the entry as still running, so this waits for the started
            // timer and not merely a stored entry.
            app.state().timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.description == "Scanned entry" && e.duration == null } }
        }
        // Starting the entry is expected to take the scanner off the top of the back stack.
        app.awaitState("the scanner closed") { it.backStack.lastOrNull() != Destination.QRCodeScanner }
    }

    @Test
    fun aCodeThatIsNoStartLinkStaysOnTheScannerAsAnError() {
        val app = StartedApp(server)
        val camera = openScanner(app, "qr-scan-invalid@example.com")
        // A link on another host is not a start link, so the test expects it to be refused.
        camera.codeScanned("https://example.org/somewhere-else")
        val state = app.awaitState("the scanned code refused") { it.timerLocalState.qrCodeProcessingError != null }
        assertEquals(ReferenceState.Idle, state.timerLocalState.qrCodeProcessingError)
        // After the refusal the scanner is still the top destination.
        assertTrue(state.backStack.last() == Destination.QRCodeScanner)
        // The refused code is no longer in process: the next code read is handled.
        val workspace = (app.state().workspaces as Loadable.Loaded).value.values.first()
        val authority = app.app.getString(R.string.universal_links_authority)
        camera.codeScanned("https://$authority/timer/start?wid=${workspace.serverId.value}&desc=After%20a%20refusal")
        app.await("the next scanned entry running") {
            app.state().timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.description == "After a refusal" && e.duration == null } }
        }
    }
}
