/*
 * Tells the source in one keyed map entry that a session has started and may log a trace message
 * naming its key. If an activity is known, it then reports that activity as foregrounded with the
 * same date. Both the recording flag and the current activity are read from shared objects when
 * run.
 */
package app.activity

import app.log.LogLevel
import app.log.LogManager
import app.session.SessionIdProvider
import app.session.SessionRegistry
import io.heap.core.api.plugin.contract.Source
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date

/**
 * Actions that should occur after the session has been set up.
 */
class SourceSessionTask(private val sourceEntry: Map.Entry<String, Source>, private val sessionInfo: SessionInfo, private val date: Date) {
    suspend fun run() {
        sourceEntry.value.onSessionStart(sessionInfo.id, date, SessionIdProvider.isRecordingEnabled)

        // The map key is only used to name the source in this message.
        val message = "Source ${sourceEntry.key} has completed all work related to session initialization."
        val logLevel = LogLevel.INFO
        if (logLevel >= LogLevel.TRACE) {
            LogManager.log(LogLevel.TRACE, message, null, null)
        }

        val lastKnownActivityInfo = SessionRegistry.currentActivityInfo
        // A null activity means none has been seen yet, so the source only gets the session start.
        if (lastKnownActivityInfo != null) {
            sourceEntry.value.onActivityForegrounded(lastKnownActivityInfo, date)
        }
    }
}
