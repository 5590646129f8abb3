/*
 * A single suspending callback for a nullable EventSource.Event; TimeEntryRepository extends it.
 */
package app.sync.api

import app.events.EventSource

interface EventHandler {
    suspend fun handleEvent(event: EventSource.Event?)
}
