/*
 * Records per-user activity for an environment: screens, properties, identity links to a customer
 * id, sessions and messages, each keyed by environment id and user id. Only recordSession also
 * takes the whole environment state.
 */
package app.heap

import app.storage.EventComponent
import io.heap.core.common.proto.EnvironmentStateProtos
import io.heap.core.common.proto.TrackProtos
import java.util.Date

interface EventRecorder {
    fun recordScreen(environmentId: String, userId: String, screenName: String, timestamp: Date)

    fun recordProperty(environmentId: String, userId: String, propertyName: String, propertyValue: String)

    fun recordIdentity(environmentId: String, userId: String, customerId: String)

    fun recordSession(
        environmentState: EnvironmentStateProtos.EnvironmentState,
        environmentId: String,
        userId: String,
        timestamp: Date,
        sessionInfo: TrackProtos.SessionInfo
    )

    fun recordMessage(environmentId: String, userId: String, messageType: String, timestamp: Date, message: TrackProtos.Message)

    /**
     * Supplies the storage-side EventComponent.
     */
    interface RecorderProvider { fun provide(): EventComponent }
}
