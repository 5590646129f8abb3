/*
 * Drives the reports screen's team filter in a Robolectric-run app against one stub server shared
 * by the whole class. Tapping the team filter pushes the team selection destination, and the
 * appeared event starts the team load. The test then polls the app state until the default
 * workspace's members arrive. StartedApp handles sign-up, login, showing screens and polling.
 */
package com.weltera.reports

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.reports2.FilterType
import app.reports2.ReportEvent
import app.destination.Destination
import com.weltera.StartedApp
import com.weltera.reports.ui.ReportsFragment
import com.weltera.reports.ui.ReportsStoreViewModel
import loadable.Loadable
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The reports' team events from the started app: the team selection, as it appears, loads the
 * workspace's team from the stub server (through the team reducer and its load effect).
 */
@RunWith(RobolectricTestRunner::class)
class ReportsTeamJobTest {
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
    fun theTeamSelectionLoadsTheWorkspacesTeam() {
        val app = StartedApp(server)
        app.signUp("team-reports@example.com")
        val state = app.logIn("team-reports@example.com")
        val user = state.user.value!!
        val workspace = user.defaultWorkspaceId!!
        app.show(ReportsFragment())
        // Looked up on the activity, so every lookup in this test returns the same store instance
        // for that activity.
        val reports = ViewModelProvider(app.activity)[ReportsStoreViewModel::class.java]

        reports.dispatch(ReportEvent.FilterTapped(FilterType.Team))
        app.awaitState("the team selection") { it.backStack.lastOrNull() == Destination.TeamSelection }
        // Sent only once the destination is on top of the back stack, as the shown selection
        // screen would send it.
        reports.dispatch(ReportEvent.TeamSelectionAppeared)
        val loaded = app.awaitState("the workspace's team") {
            // Both must hold: the load request for this workspace is Loaded, and its member map is
            // non-empty.
            it.reportsLocalState.loadTeamDataRequest[workspace] is Loadable.Loaded &&
                it.teamMembers[workspace].orEmpty().isNotEmpty()
        }

        // A fresh sign-up is the only member of its default workspace, so the team's keys are
        // exactly the user's id.
        assertEquals(listOf(user.id), loaded.teamMembers.getValue(workspace).keys.toList())
    }
}
