/*
 * Each test signs up a fresh account on the shared stub server, logs in, waits for the user and
 * then dispatches AddFavoriteClicked to the activity's favorites store. The first test sends the
 * description and Done straight to the page's store. It then checks the app state, the fragment
 * manager and the server's pull response. The second test drives the description field through
 * Compose semantics actions and reads back its selection. Every wait block returns null until its
 * condition holds, and takeIf turns a failed check into that null.
 */
package com.weltera.timer

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.destination.Destination
import com.weltera.StartedApp
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.ui.CreateFavoriteDialogFragment
import com.weltera.timer.favorite.list.domain.FavoritesAction
import com.weltera.timer.favorite.list.domain.FavoritesStoreViewModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Adding a favorite from the started app: the favorites store's add opens the create-favorite page
 * (Destination.FavoriteCreation, drawn by CreateFavoriteDialogFragment); a description typed on it
 * and done create the favorite on the server, list it, and close the page; text typed inside the
 * description keeps the cursor after it.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteCreationJobTest {
    /**
     * Started once for the class and shared by both tests, which is why each test signs up under
     * an email made unique by a random UUID.
     */
    companion object {
        private const val FAVORITE = "Code review"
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
     * Runs after every test, while the server stays up until the class ends.
     */
    @After
    fun tearDown() = StartedApp.forgetApp()

    @Test
    fun favoriteAddedFromThePageIsListedAndOnTheServer() {
        val started = StartedApp(server)
        val email = "favorite-creation-${UUID.randomUUID()}@example.com"
        val token = started.signUp(email)
        // The token from signUp authorises these raw calls, and the default workspace id from "me"
        // is needed as the pushed entry's workspace_id.
        val workspaceId = started.http("GET", "me", token, null).getLong("default_workspace_id")
        // An entry tracked earlier, so the account is not a blank one that gets an onboarding entry started.
        val earlier = JSONObject().put("description", "Earlier work").put("workspace_id", workspaceId).put("duration", 600)
            .put("start", OffsetDateTime.now(ZoneOffset.UTC).minusDays(1).toString()).put("created_with", "test")
        // One create operation in the push format, with the client-assigned id "-1" in its meta
        // and the entry as its payload.
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1")).put("payload", earlier)
        // Pushed before logIn, so the entry is already on the server when the app first loads the
        // account.
        started.http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put("time_entries", JSONArray().put(create)).toString())
        started.logIn(email)
        started.await("the user loaded") { started.state().user.value }

        // ViewModelProvider keyed on the activity hands back the activity-scoped store, the same
        // one the app's screens use.
        ViewModelProvider(started.activity)[FavoritesStoreViewModel::class.java].dispatch(FavoritesAction.AddFavoriteClicked)
        val page = started.awaitDrawn("the create-favorite page") {
            // singleOrNull gives null for zero or several pages, and isAdded keeps polling until
            // the fragment is attached.
            started.activity.supportFragmentManager.fragments.filterIsInstance<CreateFavoriteDialogFragment>().singleOrNull()?.takeIf { it.isAdded }
        }
        // The selection is a collapsed cursor at the text's end, 11 for "Code review".
        page.store.dispatch(CreateFavoriteAction.DescriptionEntered(FAVORITE, TextRange(FAVORITE.length)))
        // Done is sent only once the description has reached the FavoriteCreation destination on
        // the back stack, so Done acts on the typed text.
        started.await("the description on the page") {
            (started.state().backStack.lastOrNull() as? Destination.FavoriteCreation)?.takeIf { it.parameter.description == FAVORITE }
        }
        page.store.dispatch(CreateFavoriteAction.DoneButtonTapped)

        started.await("the favorite listed") {
            started.state().favorites.value?.values?.singleOrNull { it.description == FAVORITE }
        }
        started.await("the page closed") {
            // The boolean takeIf turns false into null, so the wait keeps going until no
            // CreateFavoriteDialogFragment is left.
            started.activity.supportFragmentManager.fragments.none { it is CreateFavoriteDialogFragment }.takeIf { it }
        }
        val onServer = started.http("GET", "pull", token, null).getJSONArray("favorites")
        // optString yields an empty string for favorites without a description, so they do not
        // throw and simply fail the match.
        assertTrue((0 until onServer.length()).any { onServer.getJSONObject(it).optString("description") == FAVORITE })
    }

    @Test
    fun textTypedInsideTheDescriptionKeepsTheCursorAfterIt() {
        val started = StartedApp(server)
        val email = "favorite-typing-${UUID.randomUUID()}@example.com"
        started.signUp(email)
        started.logIn(email)
        started.await("the user loaded") { started.state().user.value }
        ViewModelProvider(started.activity)[FavoritesStoreViewModel::class.java].dispatch(FavoritesAction.AddFavoriteClicked)
        val page = started.awaitDrawn("the create-favorite page") {
            started.activity.supportFragmentManager.fragments.filterIsInstance<CreateFavoriteDialogFragment>().singleOrNull()?.takeIf { it.isAdded }
        }
        // Both helpers look the node up again on every call rather than holding one, and the field
        // is found as the node offering InsertTextAtCursor.
        fun field(): SemanticsNode? = started.nodes().firstOrNull { it.config.getOrNull(SemanticsActions.InsertTextAtCursor) != null }
        fun selection(): TextRange? = field()?.config?.getOrNull(SemanticsProperties.TextSelectionRange)

        // The user types the description, puts the cursor after "Code" and types a letter there.
        started.awaitDrawn("the description field") { field() }.config[SemanticsActions.SetText].action!!(AnnotatedString(FAVORITE))
        // After SetText the cursor is expected at the end, TextRange(11).
        started.awaitDrawn("the typed description") { selection()?.takeIf { it == TextRange(FAVORITE.length) } }
        // A collapsed selection at 4 puts the cursor right after "Code".
        field()!!.config[SemanticsActions.SetSelection].action!!(4, 4, true)
        started.awaitDrawn("the cursor after Code") { selection()?.takeIf { it == TextRange(4) } }
        // Inserting "X" at index 4 gives "CodeX review", and the cursor should move to 5.
        field()!!.config[SemanticsActions.InsertTextAtCursor].action!!(AnnotatedString("X"))
        // Reads the current value of the store's state flow and polls until the inserted letter is
        // there.
        started.await("the description in the store") { runBlocking { page.store.state.first() }.description.takeIf { it == "CodeX review" } }
        // Counts the block's invocations, so the wait ends on the 31st and leaves frames for the
        // store's answer to be drawn before the selection is read.
        var frames = 0
        started.awaitDrawn("the page drawn after the store's answer") { (++frames > 30).takeIf { it } }

        // The store's answer is not echoed back into the field, so the cursor stays after the letter.
        assertEquals(TextRange(5), selection())
    }
}
