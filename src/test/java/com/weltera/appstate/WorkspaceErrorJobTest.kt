/*
 * Builds an account with no workspace through the stub server's HTTP API. The account signs up,
 * reads its default workspace id, deletes that workspace with a push and checks that the pull
 * lists none. The test then logs in through the login store, shows the sync screen and waits for
 * the NoWorkspaceStateReached restriction. While restricted, an end-of-trial report must not push
 * EndOfTrial. Creating a workspace from the workspace error store must bring the restriction back
 * to NoRestrictions.
 */
package com.weltera.appstate

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.destination.Destination
import app.effects2.Restriction
import com.weltera.StartedApp
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.login.ui.LoginFragment
import com.weltera.authentication.login.ui.LoginViewModel
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction
import com.weltera.restriction.workspace.ui.WorkspaceErrorStoreViewModel
import com.weltera.sync.ui.SyncFragment
import java.util.UUID
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The workspace error: when the first sync finds the user without any workspace, the app is
 * restricted, and restricted actions are ignored; creating a workspace on the error screen lifts
 * the restriction.
 */
@RunWith(RobolectricTestRunner::class)
class WorkspaceErrorJobTest {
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
    fun aUserWithoutWorkspacesIsRestrictedUntilOneIsCreated() {
        val app = StartedApp(server)
        val token = app.signUp("noether@example.com")
        // The default workspace id comes from the account's own profile; the pull check below
        // confirms that no workspace is left.
        val workspaceId = app.http("GET", "me", token, null).getLong("default_workspace_id")
        // The delete is sent as a push batch holding one workspace change, identified by the
        // workspace id.
        app.http("POST", "push/${UUID.randomUUID()}", token, """{"workspaces":[{"type":"delete","meta":{"id":$workspaceId}}]}""")
        // Guards the setup: if any workspace remained, the restriction below would never be
        // reached.
        assertEquals(0, app.http("GET", "pull", token, null).getJSONArray("workspaces").length())

        // Logging in, the first sync finds no workspace.
        val login = LoginFragment().also(app::show)
        val store = ViewModelProvider(login)[LoginViewModel::class.java]
        store.dispatch(LoginAction.EmailEntered("noether@example.com"))
        store.dispatch(LoginAction.PasswordEntered(StartedApp.PASSWORD))
        store.dispatch(LoginAction.LoginButtonTapped)
        app.awaitState("the sync screen") { it.backStack.singleOrNull() is Destination.Sync }
        // Showing the sync screen lets the first sync run and find no workspace.
        app.show(SyncFragment())
        app.awaitState("the workspace error") { it.accessRestrictions == Restriction.NoWorkspaceStateReached }

        // While restricted, the end of trial dialog does not open.
        val onboarding = ViewModelProvider(app.activity)[OnboardingStoreViewModel::class.java]
        // Dispatched while restricted; its absence from the back stack after idling shows it was
        // ignored.
        onboarding.dispatch(OnboardingAction.EndOfTrialReached)
        app.idleFor(2_000)
        assertFalse(Destination.EndOfTrial in app.state().backStack)

        val workspaceError = ViewModelProvider(app.activity)[WorkspaceErrorStoreViewModel::class.java]
        // Creating the workspace from this activity-scoped store must clear the restriction
        // without another log-in.
        workspaceError.dispatch(WorkspaceErrorAction.CreateWorkspaceTapped)
        app.awaitState("the restriction lifted") { it.accessRestrictions == Restriction.NoRestrictions }
    }
}
