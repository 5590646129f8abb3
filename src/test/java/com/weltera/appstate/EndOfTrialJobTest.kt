package com.weltera.appstate

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.destination.Destination
import com.weltera.StartedApp
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The end of trial, through the onboarding store: its dialog opens over the timer once however
 * often the end is reported, "continue tracking" closes it, and "review plan" swaps it for the
 * workspace's plan.
 */
@RunWith(RobolectricTestRunner::class)
class EndOfTrialJobTest {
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
    fun theEndOfTrialDialogLeadsToThePlanOrBackToTracking() {
        val app = StartedApp(server)
        app.signUp("hamilton@example.com")
        app.logIn("hamilton@example.com")
        val onboarding = ViewModelProvider(app.activity)[OnboardingStoreViewModel::class.java]

        onboarding.dispatch(OnboardingAction.EndOfTrialReached)
        onboarding.dispatch(OnboardingAction.EndOfTrialReached)
        app.awaitState("the end of trial dialog") { it.backStack == listOf(Destination.Timer2, Destination.EndOfTrial) }

        onboarding.dispatch(OnboardingAction.ContinueTrackingTapped)
        app.awaitState("back to the timer") { it.backStack == listOf(Destination.Timer2) }

        onboarding.dispatch(OnboardingAction.EndOfTrialReached)
        app.awaitState("the dialog again") { it.backStack.lastOrNull() == Destination.EndOfTrial }
        onboarding.dispatch(OnboardingAction.ReviewPlanTapped)
        val state = app.awaitState("the workspace's plan") { it.backStack.lastOrNull() is Destination.WorkspacePlan }
        assertEquals(Destination.Timer2, state.backStack.first())
    }
}
