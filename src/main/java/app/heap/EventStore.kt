/*
 * Persists events per environment and user, lists the users with events pending upload, marks
 * events sent, and clears or removes per-user data. Every per-user operation is keyed by the pair
 * of environment id and user id.
 */
package app.heap

import app.storage.EventComponent
import app.upload.UserToUpload
import java.util.ArrayList

interface EventStore {
    fun loadEvents(environmentId: String, userId: String, startIndex: String): List<*>

    fun getPendingEvents(): List<UserToUpload>

    fun removeSession(environmentId: String, userId: String)

    fun saveEvent(environmentId: String, userId: String, eventType: String, payload: String)

    fun markSent(environmentId: String, userId: String, eventType: String)

    fun saveAll(events: ArrayList<*>)

    fun clearSession(environmentId: String, userId: String)

    fun clearEvents(environmentId: String, userId: String)

    interface EventStoreProvider { fun provide(): EventComponent }
}
