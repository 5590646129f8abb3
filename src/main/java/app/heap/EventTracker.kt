/*
 * Tracks one typed event per environment and user; both the timestamp and the payload are Date
 * values.
 */
package app.heap

import app.storage.EventComponent
import java.util.Date

interface EventTracker {
    fun trackEvent(environmentId: String, userId: String, eventType: String, timestamp: Date, payload: Date)

    interface ComponentProvider { fun provide(): EventComponent }
}
