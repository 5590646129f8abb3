/*
 * Logs a user in, sends MainActivity a process-text intent carrying a description, and waits for a
 * StartEdit destination with that description on top of the back stack and for its dialog to show.
 */
package com.weltera

import android.content.Intent
import apiserver.ApiServer
import app.destination.Destination
import com.weltera.timer.startedit.ui.StartEditDialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Text selected in another app (ACTION_PROCESS_TEXT) reaches the started app's MainActivity and
 * opens the drawn start/edit dialog with an entry of that description.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProcessTextFromStartTest {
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

    @Test(timeout = 600_000)
    fun processedTextStartsAnEntryWithIt() {
        val app = StartedApp(server).apply {
            // A fixed address is enough: this class signs up once per server.
            signUp("reader@example.com")
            logIn("reader@example.com")
        }

        // Built as another app would send it: plain-text type, with the selected text in
        // EXTRA_PROCESS_TEXT.
        app.newIntent(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "Reading the paper"))

        val state = app.awaitState("the start/edit dialog") { it.backStack.lastOrNull() is Destination.StartEdit }
        // The description comes through from the intent's text unchanged.
        assertEquals("Reading the paper", (state.backStack.last() as Destination.StartEdit).parameter.description)
        // Only a dialog fragment whose dialog is showing satisfies the wait.
        app.awaitDrawn("the shown start/edit dialog") {
            app.activity.supportFragmentManager.fragments.filterIsInstance<StartEditDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        }
    }
}
