/*
 * Drives the authentication flows end to end. Each test builds a StartedApp against one stub
 * ApiServer that the whole class shares, and feeds authentication actions into the app's store
 * through the local dispatch helper. It then waits for the app state or the server's records to
 * show the outcome, and checks the kept token, the back stack or the server's view of the account.
 * The server outlives the tests, so every test signs up its own address. The app is forgotten
 * after every test, so no store state or token carries over from one test to the next.
 */
package com.weltera.authentication

import android.content.Intent
import android.net.Uri
import apiserver.ApiServer
import app.action.AppAction
import app.destination.Destination
import com.weltera.StartedApp
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.passwordreset.domain.PasswordResetAction
import com.weltera.authentication.signup.domain.SignUpAction
import com.weltera.authentication.sso.domain.SsoAction
import com.weltera.authentication.welcome.domain.WelcomeAction
import com.weltera.common.feature.navigation.ExternalLocation
import com.weltera.domain.mappings.mapAppStateToAuthenticationState
import loadable.Loadable
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Signing up, logging in with a wrong password, Google sign-in refused, single sign-on that links
 * an account, a lost password and the terms, from the started
 * app through the authentication screens' store (the app's store, as the screens dispatch to it),
 * against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationJobTest {
    companion object {
        /**
         * Started once in startServer before the first test and stopped after the last, so all
         * tests of the class see each other's accounts and records.
         */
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

    /**
     * Runs after each test, so the next StartedApp begins from a fresh app and not from this
     * test's store and stored token.
     */
    @After
    fun tearDown() = StartedApp.forgetApp()

    /**
     * Wraps a screen's action in AppAction.Authentication, as the authentication screens hand it
     * to the app's store, so the tests reach the store without drawing any screen.
     */
    private fun StartedApp.dispatch(action: AuthenticationAction) = app.store.dispatch(AppAction.Authentication(action))

    @Test
    fun signingUpKeepsTheTokenAndGoesOnToTheSync() {
        val started = StartedApp(server)
        started.dispatch(AuthenticationAction.SignUp(SignUpAction.EmailEntered("ada@example.com")))
        started.dispatch(AuthenticationAction.SignUp(SignUpAction.PasswordEntered(StartedApp.PASSWORD)))
        started.dispatch(AuthenticationAction.SignUp(SignUpAction.SignUpButtonTapped))
        // Sign-up counts as done only once the back stack holds a Sync destination, and only then
        // is the token read.
        started.awaitState("the sync after sign-up") { state -> state.backStack.any { it is Destination.Sync } }
        // The !! fails the test at once if sign-up reached Sync without keeping a token.
        val token = started.storedToken()!!
        // The server knows the new account by the kept token.
        assertEquals("ada@example.com", started.http("GET", "me", token, null).getString("email"))
    }

    @Test
    fun aWeakPasswordSignsNobodyUp() {
        val started = StartedApp(server)
        started.dispatch(AuthenticationAction.SignUp(SignUpAction.EmailEntered("weak@example.com")))
        started.dispatch(AuthenticationAction.SignUp(SignUpAction.PasswordEntered("abc")))
        started.dispatch(AuthenticationAction.SignUp(SignUpAction.SignUpButtonTapped))
        // The block holds from the start, so this wait sets no condition on the state. The checks
        // below then expect neither a user nor a stored token after the three-letter password.
        started.await("the store idle") { true }
        assertEquals(Loadable.Uninitialized, mapAppStateToAuthenticationState(started.state()).user)
        assertNull(started.storedToken())
    }

    @Test
    fun aWrongPasswordFailsAndKeepsNoToken() {
        val started = StartedApp(server)
        // Makes bob's account first with StartedApp.PASSWORD, so the only thing wrong in the login
        // below is the typed password.
        started.signUp("bob@example.com")
        started.dispatch(AuthenticationAction.Login(LoginAction.EmailEntered("bob@example.com")))
        started.dispatch(AuthenticationAction.Login(LoginAction.PasswordEntered("Wrong-Horse-41")))
        started.dispatch(AuthenticationAction.Login(LoginAction.LoginButtonTapped))
        // A failed login shows as a Loadable.Error user. The test then checks that the failure
        // left no token and never put Sync on the back stack.
        started.awaitState("the failed login") { mapAppStateToAuthenticationState(it).user is Loadable.Error }
        assertNull(started.storedToken())
        assertFalse(started.state().backStack.any { it is Destination.Sync })
    }

    @Test
    fun aLostPasswordAsksTheServerForTheResetEmail() {
        val started = StartedApp(server)
        started.signUp("carol@example.com")
        started.dispatch(AuthenticationAction.PasswordReset(PasswordResetAction.EmailEntered("carol@example.com")))
        started.dispatch(AuthenticationAction.PasswordReset(PasswordResetAction.SendEmailButtonTapped))
        // The wait ends when the server holds exactly one lost-password record for carol's
        // address. singleOrNull gives null both for none and for two, so a doubled request does
        // not end it.
        started.await("the reset email asked for") {
            server.records("lost_passwords").singleOrNull { it["email"] == "carol@example.com" }
        }
        // carol signed up above, so the record for her address must carry known = true.
        assertEquals(true, server.records("lost_passwords").single { it["email"] == "carol@example.com" }["known"])
    }

    @Test
    fun theTermsAreAcceptedAndRejected() {
        val started = StartedApp(server)
        started.dispatch(AuthenticationAction.TermsAccepted)
        // termsAccepted follows the last terms action: true after TermsAccepted, and false again
        // after TermsRejected below.
        started.awaitState("the terms accepted") { mapAppStateToAuthenticationState(it).localState.termsAccepted }
        started.dispatch(AuthenticationAction.TermsRejected)
        started.awaitState("the terms rejected") { !mapAppStateToAuthenticationState(it).localState.termsAccepted }
    }

    @Test
    fun aGoogleSignInTheServerRefusesKeepsNoToken() {
        val started = StartedApp(server)
        // No Google account signs in here: the token the sign-in client hands over is one the server does not know.
        started.dispatch(AuthenticationAction.Welcome(WelcomeAction.LogUserInWithGoogle("unknown-google-token")))
        // A refused Google sign-in ends as a Loadable.Error user, the same as a wrong password.
        started.awaitState("the refused sign-in") { mapAppStateToAuthenticationState(it).user is Loadable.Error }
        assertNull(started.storedToken())
        assertFalse(started.state().backStack.any { it is Destination.Sync })
    }

    @Test
    fun singleSignOnOfAnUnlinkedAccountLinksItAtTheNextLogIn() {
        val started = StartedApp(server)
        started.signUp("dan@example.com")
        // Local shorthand, so each SSO step reads as one call into the app's store.
        fun sso(action: SsoAction) = started.dispatch(AuthenticationAction.Sso(action))
        sso(SsoAction.EmailEntered("dan@example.com"))
        sso(SsoAction.ContinueButtonTapped)
        // MainActivity opens the identity provider's page that the state asks to show.
        val idp = started.await("the identity provider's page") {
            // nextStartedActivity takes the next intent the activity started off Robolectric's
            // list; an intent that is not ACTION_VIEW yields null here and the wait goes on.
            // java.net.URI keeps the query percent-encoded in rawQuery, so the query is passed
            // back unchanged.
            shadowOf(started.activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.data?.let { java.net.URI(it.toString()) }
        }
        // The identity provider sends the app back with its confirmation code, as the account is not linked yet.
        sso(SsoAction.HandleDeepLink(Uri.parse("weltera://sso?" + idp.rawQuery)))
        // The login comes after the deep link, and the server is expected to record the link from
        // it.
        started.dispatch(AuthenticationAction.Login(LoginAction.EmailEntered("dan@example.com")))
        started.dispatch(AuthenticationAction.Login(LoginAction.PasswordEntered(StartedApp.PASSWORD)))
        started.dispatch(AuthenticationAction.Login(LoginAction.LoginButtonTapped))
        // Exactly one sso_links record ends the wait. No other test of this class links an
        // account, so the record is dan's.
        started.await("the account linked") { server.records("sso_links").singleOrNull() }
        assertNotNull(started.storedToken())
    }
}
