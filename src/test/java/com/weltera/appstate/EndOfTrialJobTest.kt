/*
 * Drives the end-of-trial flow in an app started against a stub API server that the whole class
 * shares. The test signs up and logs in, then waits for the first sync to settle. It then
 * dispatches onboarding actions on the activity-scoped store and checks the app state's back stack
 * after each one. Duplicate reports, replacement by the plan and closing over the plan are each
 * observed only through that back stack.
 */
package com.weltera.appstate

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.destination.Destination
import com.weltera.StartedApp
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The end of trial, through the onboarding store: its dialog opens once however often the end is
 * reported, "review plan" swaps it for the workspace's plan, and "continue tracking" closes it.
 */
@RunWith(RobolectricTestRunner::class)
class EndOfTrialJobTest {
    companion object {
        /**
         * One stub server serves every test in the class; it starts before the first test and
         * stops after the last.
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

    @Test
    fun theEndOfTrialDialogLeadsToThePlanOrBackToTracking() {
        val app = StartedApp(server)
        app.signUp("hamilton@example.com")
        app.logIn("hamilton@example.com")
        // The first sync's last follow-up (the onboarding entry of a blank account) leads to the
        // timer once more; the dialog opens after it.
        app.awaitState("the onboarding entry") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }
        // Gives the follow-up that leads to the timer time to finish, so the back stack checked
        // below starts from Timer2 alone.
        app.idleFor(1_000)
        // Scoped to the activity, so any other activity-scoped lookup gets this same store
        // instance.
        val onboarding = ViewModelProvider(app.activity)[OnboardingStoreViewModel::class.java]

        // Two reports in a row: the back stack must still hold EndOfTrial only once, which shows
        // the second report is ignored while the dialog is open.
        onboarding.dispatch(OnboardingAction.EndOfTrialReached)
        onboarding.dispatch(OnboardingAction.EndOfTrialReached)
        app.awaitState("the end of trial dialog, once") { it.backStack == listOf(Destination.Timer2, Destination.EndOfTrial) }

        onboarding.dispatch(OnboardingAction.ReviewPlanTapped)
        // The plan destination is matched by type because it carries data. The entries below it
        // must be just Timer2, so EndOfTrial was removed rather than left under the plan.
        val plan = app.awaitState("the workspace's plan") { it.backStack.lastOrNull() is Destination.WorkspacePlan }
        assertEquals(listOf(Destination.Timer2), plan.backStack.dropLast(1))

        // Reported again over the plan, the dialog opens on top. Continuing must then leave
        // exactly the plan's back stack, which is Timer2 followed by WorkspacePlan.
        onboarding.dispatch(OnboardingAction.EndOfTrialReached)
        app.awaitState("the dialog over the plan") { it.backStack.lastOrNull() == Destination.EndOfTrial }
        onboarding.dispatch(OnboardingAction.ContinueTrackingTapped)
        app.awaitState("back to the plan") { it.backStack == plan.backStack }
    }
}
