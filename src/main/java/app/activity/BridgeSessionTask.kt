/*
 * Tells one runtime bridge that a session has started, passing the recording-enabled flag read
 * when run. If an activity is already known, it then reports that activity as foregrounded with
 * the same date.
 */
package app.activity

import app.session.SessionIdProvider
import app.session.SessionRegistry
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date

/**
 * Actions that should occur after the session has been set up.
 */
class BridgeSessionTask(private val bridge: RuntimeBridge, private val sessionInfo: SessionInfo, private val date: Date) {
    suspend fun run() {
        bridge.onSessionStart(sessionInfo.id, date, SessionIdProvider.isRecordingEnabled)

        // The activity is read from the shared registry at run time, not when the task is built.
        val lastKnownActivityInfo = SessionRegistry.currentActivityInfo
        if (lastKnownActivityInfo != null) {
            bridge.onActivityForegrounded(lastKnownActivityInfo, date)
        }
    }
}
