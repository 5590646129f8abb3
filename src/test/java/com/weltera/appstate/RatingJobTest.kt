/*
 * Walks the rating prompt through its states on the activity-scoped rating store. The first-open
 * date is backdated in the app's DataStore so the usage rule is met. Stopping the running
 * onboarding entry through the app store is the use that triggers the prompt. Each later step
 * dispatches an action and polls the store's current state until the expected display state
 * appears: impression, rating, thanks, then gone.
 */
package com.weltera.appstate

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.action.AppAction
import app.timer2.Action
import com.weltera.StartedApp
import com.weltera.di.AppModule
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.models.userfeedback.RatingViewDisplayState
import com.weltera.timer.rating.domain.UserRatingAction
import com.weltera.timer.rating.ui.UserRatingStoreViewModel
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loadable.Loadable
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rating prompt in the timer's log, through its store: for a user who first opened the app
 * more than the configured five days ago, stopping an entry (the counted use) brings up the
 * impression question; a positive impression asks for a rating, rating it asks the store's rating
 * flow to start and thanks, and the thanks' OK closes the prompt.
 */
@RunWith(RobolectricTestRunner::class)
class RatingJobTest {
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
    fun thePromptAppearsAfterAStoppedEntryAndItsAnswersLeadOn() {
        val app = StartedApp(server)
        app.signUp("turing@example.com")
        app.logIn("turing@example.com")
        // The onboarding entry must be running so the stop below has an entry to stop.
        app.awaitState("the onboarding entry running") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }
        // The user first opened the app six days ago.
        runBlocking {
            AppModule.provideDataStore(app.app).edit {
                // Stored as epoch seconds. Six days back is 6 × 86,400 = 518,400 seconds before
                // now, which is past the five-day rule.
                it[longPreferencesKey("appFirstOpenedKey")] = OffsetDateTime.now().minusDays(6).toEpochSecond()
            }
        }
        val rating = ViewModelProvider(app.activity)[UserRatingStoreViewModel::class.java]
        // first() takes the first value the state flow emits and then stops collecting, so each
        // call is a single snapshot.
        fun displayed() = runBlocking { rating.state.first() }

        // Dispatched on the app store with the same action the running entry's stop button sends.
        app.app.store.dispatch(AppAction.Timer(Action.RunningTimeEntry(RunningTimeEntryAction.StopButtonTapped)))
        app.await("the impression question") { displayed().takeIf { it.ratingViewDisplayState == RatingViewDisplayState.AskingImpression } }

        rating.dispatch(UserRatingAction.PositiveImpressionTapped)
        app.await("the rating question") { displayed().takeIf { it.ratingViewDisplayState == RatingViewDisplayState.AskingRating } }

        rating.dispatch(UserRatingAction.PositiveCallToActionTapped)
        // The drawn timer page launches the store's rating flow itself and says so (RatingIntentFired).
        val asked = app.await("the store's rating flow asked for") {
            // Either outcome counts here; if the page has not reported the launch yet, the test
            // reports it itself below.
            displayed().takeIf { it.shouldAskForRating || it.ratingViewDisplayState == RatingViewDisplayState.Thanks }
        }
        // Only when the flag is still set; firing it is what the thanks check below expects to
        // clear the flag.
        if (asked.shouldAskForRating) rating.dispatch(UserRatingAction.RatingIntentFired)
        app.await("the thanks") { displayed().takeIf { it.ratingViewDisplayState == RatingViewDisplayState.Thanks && !it.shouldAskForRating } }

        // On the thanks screen, the negative call to action is the OK that closes the prompt.
        rating.dispatch(UserRatingAction.NegativeCallToActionTapped)
        app.await("the prompt closed") { displayed().takeIf { it.ratingViewDisplayState == RatingViewDisplayState.Gone } }
    }
}
