/*
 * Walks single sign-on through the drawn screens rather than through the store alone. After
 * signing up, the test opens the SSO screen and dispatches into that fragment's own view model. It
 * hands the identity provider's answer back to MainActivity as a new VIEW intent, then clicks
 * through the link screen and the welcome screen and logs in. Finally the stub server must hold
 * one link whose user_id is the logged-in user's id.
 */
package com.weltera.authentication

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.action.AppAction
import app.destination.Destination
import com.weltera.R
import com.weltera.StartedApp
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.sso.domain.SsoAction
import com.weltera.authentication.sso.ui.SsoStoreViewModel
import com.weltera.authentication.welcome.domain.WelcomeAction
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Single sign-on of an account not linked yet, from the started app: the identity provider hands
 * back to MainActivity, which draws the SSO link screen and then the SSO welcome screen; logging in
 * there links the account on the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class SsoLinkFromStartTest {
    companion object {
        /**
         * Started once before the class's tests and stopped after the last, so its accounts and
         * records outlive each single test.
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
     * Forgets the app after the test, so no store, screen or token carries over to the next one.
     */
    @After
    fun tearDown() = StartedApp.forgetApp()

    @Test
    fun anUnlinkedAccountIsLinkedThroughTheLinkAndWelcomeScreens() {
        val started = StartedApp(server)
        started.signUp("erin@example.com")
        started.app.store.dispatch(AppAction.Authentication(AuthenticationAction.Welcome(WelcomeAction.LoginWithSsoButtonTapped)))
        // The screen is matched by its class's simple name, and awaitDrawn gives back the fragment
        // the block found.
        val ssoScreen = started.awaitDrawn("the SSO screen") { started.screen()?.takeIf { it.javaClass.simpleName == "SsoFragment" } }
        // The provider is scoped to the fragment, so this is the view model the SSO screen itself
        // dispatches through, not one held by the activity.
        val sso = ViewModelProvider(ssoScreen)[SsoStoreViewModel::class.java]
        sso.dispatch(SsoAction.EmailEntered("erin@example.com"))
        sso.dispatch(SsoAction.ContinueButtonTapped)
        // MainActivity opens the identity provider's page that the state asks to show.
        val idp = started.await("the identity provider's page") {
            // Only an ACTION_VIEW intent counts. rawQuery keeps the query percent-encoded, so it
            // goes back into the deep link as the provider sent it.
            shadowOf(started.activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.data?.let { java.net.URI(it.toString()) }
        }
        // The identity provider sends the browser back to the app with its confirmation code, as
        // the account is not linked yet.
        started.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("togglauth://sso?" + idp.rawQuery)))
        started.awaitDrawn("the SSO link screen") { started.screen()?.takeIf { it.javaClass.simpleName == "SsoLinkFragment" } }
        // The button is found by its resource string, so the test follows the text the screen
        // shows, not a view id.
        started.clickText(started.app.getString(R.string.link_sso_account))
        started.awaitDrawn("the SSO welcome screen") {
            started.screen()?.takeIf { it.javaClass.simpleName == "SsoWelcomeFragment" && started.hasText(started.app.getString(R.string.login_to_enable_sso)) }
        }
        // SsoWelcome must be on top of the back stack, not only drawn on screen.
        assertEquals(Destination.SsoWelcome, started.state().backStack.last())
        started.logIn("erin@example.com")
        val link = started.await("the account linked") { server.records("sso_links").singleOrNull() }
        // user_id is read as any Number and widened to Long, so it can be compared with the id
        // that GET me returns for the stored token.
        assertEquals(started.http("GET", "me", started.storedToken(), null).getLong("id"), (link["user_id"] as Number).toLong())
    }
}
