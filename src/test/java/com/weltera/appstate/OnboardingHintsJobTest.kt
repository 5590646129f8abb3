package com.weltera.appstate

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import com.weltera.StartedApp
import com.weltera.domain.mappings.toOnboardingHints
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding hints over the timer's controls, through the onboarding store the timer page
 * dispatches to: after the first log-in the onboarding entry runs and the tooltip over it shows;
 * once shown it is marked as seen and goes, and it stays gone when the user comes back to the app.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingHintsJobTest {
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
    fun theRunningEntrysTooltipShowsOnceAndStaysDismissed() {
        val app = StartedApp(server)
        app.signUp("hopper@example.com")
        app.logIn("hopper@example.com")
        val hint = OnboardingHint.Tooltip.TapRunningTimeEntry
        fun activeHints() = app.state().loadedActiveOnboardingHints.toOnboardingHints()
        app.await("the running entry's tooltip") { activeHints().takeIf { hint in it } }

        val onboarding = ViewModelProvider(app.activity)[OnboardingStoreViewModel::class.java]
        onboarding.send(OnboardingAction.OnboardingShown(hint))
        app.await("the tooltip gone once shown") { activeHints().takeIf { hint !in it } }

        app.leaveAndComeBack()
        app.idleFor(2_000)
        assertFalse(hint in activeHints())
    }
}
