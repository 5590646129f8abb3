/*
 * Steps through the welcome screen's navigation on a fresh app with no session. The back stack is
 * checked after every action dispatched on the welcome and sign-up stores. Each store comes from a
 * fragment shown in the started app, and the test reuses the same two store instances through
 * every step. At the end, a real sign-up through the sign-up store leads to the sync destination
 * and, once the sync screen is shown, to the timer with the new user loaded.
 */
package com.weltera.appstate

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.destination.Destination
import com.weltera.StartedApp
import com.weltera.authentication.signup.domain.SignUpAction
import com.weltera.authentication.signup.ui.SignUpFragment
import com.weltera.authentication.signup.ui.SignUpStoreViewModel
import com.weltera.authentication.welcome.domain.WelcomeAction
import com.weltera.authentication.welcome.ui.WelcomeFragment
import com.weltera.authentication.welcome.ui.WelcomeStoreViewModel
import com.weltera.models.validation.Email
import com.weltera.sync.ui.SyncFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The welcome screen of a first start, through its store: continuing with email leads to sign up
 * (and from there to log in), single sign-on to its login, cancel back to welcome; signing up on the
 * sign-up screen leads on to the first sync.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeJobTest {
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
    fun welcomeLeadsToSignUpLogInAndSsoAndSigningUpToTheTimer() {
        val app = StartedApp(server)
        // A fresh app with no signed-in user starts on Welcome alone.
        app.awaitState("the welcome screen") { it.backStack == listOf(Destination.Welcome) }
        val welcome = WelcomeFragment().also(app::show)
        val store = ViewModelProvider(welcome)[WelcomeStoreViewModel::class.java]

        store.dispatch(WelcomeAction.ContinueWithEmailButtonTapped)
        app.awaitState("sign up") { it.backStack == listOf(Destination.Welcome, Destination.SignUp) }

        val signUp = SignUpFragment().also(app::show)
        val signUpStore = ViewModelProvider(signUp)[SignUpStoreViewModel::class.java]
        // Going to log in replaces SignUp rather than stacking on top of it, so the stack becomes
        // Welcome then Login.
        signUpStore.dispatch(SignUpAction.GoToLoginTapped)
        app.awaitState("log in") { it.backStack == listOf(Destination.Welcome, Destination.Login) }

        // Cancel on the welcome store returns to Welcome alone, here from Login.
        store.dispatch(WelcomeAction.CancelButtonTapped)
        app.awaitState("back on welcome") { it.backStack == listOf(Destination.Welcome) }

        store.dispatch(WelcomeAction.LoginWithSsoButtonTapped)
        app.awaitState("single sign-on") { it.backStack == listOf(Destination.Welcome, Destination.SsoLogin) }
        // Cancel again; nothing waits for it, because the await after the next action checks the
        // resulting stack.
        store.dispatch(WelcomeAction.CancelButtonTapped)

        // Signing up on the sign-up screen leads on to the first sync, then the timer.
        store.dispatch(WelcomeAction.ContinueWithEmailButtonTapped)
        app.awaitState("sign up again") { it.backStack == listOf(Destination.Welcome, Destination.SignUp) }
        // The sign-up store from the fragment shown earlier is reused for this second visit.
        signUpStore.dispatch(SignUpAction.EmailEntered("grace@example.com"))
        signUpStore.dispatch(SignUpAction.PasswordEntered(StartedApp.PASSWORD))
        // The sign-up tap is sent only once the store holds the email as valid.
        app.await("the typed email") { runBlocking { signUpStore.state.first() }.email.takeIf { it is Email.Valid } }
        signUpStore.dispatch(SignUpAction.SignUpButtonTapped)
        app.awaitState("the first sync") { it.backStack.singleOrNull() is Destination.Sync }

        // Showing the sync screen lets the first sync run through to the timer.
        app.show(SyncFragment())
        val state = app.awaitState("the timer with the new user") { it.backStack == listOf(Destination.Timer2) && it.user is Loadable.Loaded }
        // The loaded user's email must be the one just signed up, so the timer belongs to the new
        // account.
        assertEquals(Email.from("grace@example.com"), (state.user as Loadable.Loaded).value.email)
    }
}
