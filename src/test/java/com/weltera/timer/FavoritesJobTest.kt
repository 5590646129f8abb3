/*
 * Checks the favorites flow against the started app. A favorite created on the server before login
 * is fetched into the app state. Clicking it through the favorites store, the same ViewModel
 * instance the activity uses, starts a running entry with its description and workspace. Removing
 * it empties it from the list and from the server's pull. An earlier entry is pushed first so the
 * login does not treat the account as blank.
 */
package com.weltera.timer

import apiserver.ApiServer
import androidx.lifecycle.ViewModelProvider
import com.weltera.StartedApp
import com.weltera.timer.favorite.list.domain.FavoritesAction
import com.weltera.timer.favorite.list.domain.FavoritesStoreViewModel
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favorites from the started app: a favorite kept on the server is fetched when the user logs in,
 * tapping it through the favorites store (the timer store's favorites slice) starts an entry with its description, and
 * removing it deletes it on the server and drops it from the list.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobTest {
    companion object {
        private const val FAVORITE = "Daily standup"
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
    fun favoriteFetchedAtLogInStartsAnEntryAndIsRemoved() {
        val started = StartedApp(server)
        val email = "favorites-${UUID.randomUUID()}@example.com"
        val token = started.signUp(email)
        val workspaceId = started.http("GET", "me", token, null).getLong("default_workspace_id")
        // The favorite exists on the server before the login, so it can only reach the state
        // through the login's fetch.
        started.http("POST", "me/favorites", token, JSONObject().put("description", FAVORITE).put("workspace_id", workspaceId).put("rank", 1).toString())
        // An entry tracked earlier, so the account is not a blank one that gets an onboarding entry started.
        val earlier = JSONObject().put("description", "Earlier work").put("workspace_id", workspaceId).put("duration", 600)
            .put("start", OffsetDateTime.now(ZoneOffset.UTC).minusDays(1).toString()).put("created_with", "test")
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1")).put("payload", earlier)
        started.http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put("time_entries", JSONArray().put(create)).toString())
        started.logIn(email)

        val favorite = started.await("the favorite fetched") {
            started.state().favorites.value?.values?.singleOrNull { it.description == FAVORITE }
        }
        val store = ViewModelProvider(started.activity)[FavoritesStoreViewModel::class.java]
        // This local helper only shortens the store dispatches below.
        fun favorites(action: FavoritesAction) = store.dispatch(action)

        favorites(FavoritesAction.FavoriteClicked(favorite.id))
        val entry = started.await("an entry started from the favorite") {
            // A null duration marks the entry as still running, which tells the newly started
            // entry apart from the earlier finished one.
            started.state().timeEntries.value?.values?.singleOrNull { it.duration == null && it.description == FAVORITE }
        }
        // The started entry takes its workspace from the favorite.
        assertEquals(favorite.workspaceId, entry.workspaceId)

        favorites(FavoritesAction.RemoveFavoriteClicked(favorite.id))
        started.await("the favorite gone from the list") {
            // The map is kept only when no favorite has this description, so an empty but loaded
            // map also ends the wait. A null map keeps it polling.
            started.state().favorites.value?.takeIf { map -> map.values.none { it.description == FAVORITE } }
        }
        val onServer = started.http("GET", "pull", token, null).getJSONArray("favorites")
        // none passes when the pull's favorites array is empty too.
        assertTrue((0 until onServer.length()).none { onServer.getJSONObject(it).optString("description") == FAVORITE })
    }
}
