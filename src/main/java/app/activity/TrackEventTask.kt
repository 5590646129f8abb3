/*
 * Validates a custom track call and, when an environment is loaded, queues the building and
 * recording of a track message. The calling thread sanitizes properties, checks the name,
 * refreshes the environment, resolves pageview info and snapshots the registry. The queued task
 * then applies those results, builds the protobuf message and hands it to the track API.
 */
package app.activity

import com.google.protobuf.Timestamp
import environment.state.UpdateEnvironmentAction
import io.heap.core.common.proto.TrackProtos
import java.util.Date
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import logging.LogManager
import options.OptionsHolder
import pageview.PageviewResolver
import resolution.PageviewInfoResolver
import session.SessionIdProvider
import util.ProtoUtils
import util.SessionIdGenerator

internal class TrackEventTask(
  private val properties: Map<String, Any>,
  private val eventName: String,
  private val api: HeapStateHolder,
  private val timestamp: Date,
  private val resolver: PageviewResolver,
) : () -> Unit {
  override fun invoke() {
    // Sanitized before any validation, so this runs even for calls that are later ignored.
    val eventProperties = ProtoUtils.sanitizeProperties(properties)

    val logger = LogManager.logger
    // A 1024-unit name passes and a 1025-unit name is rejected below, since String.length counts
    // UTF-16 code units.
    if (eventName.isEmpty()) {
      if (LogLevel.INFO.compareTo(LogLevel.DEBUG) >= 0) {
        logger.log(
          LogLevel.DEBUG,
          "Event name is empty. Ignoring call to Heap.track.", null, null,
        )
      }
    } else if (eventName.length > 1024) {
      if (LogLevel.INFO.compareTo(LogLevel.DEBUG) >= 0) {
        logger.log(
          LogLevel.DEBUG,
          "Event name is too long, exceeds 1024 UTF-16 code units. Ignoring call to Heap.track.",
          null,
          null,
        )
      }
    } else {// Only track events when the environment ID is available.
      val unsafeStateHolder = api.stateHolder
      // The message is built from this returned holder's current state, while the emptiness check
      // below reads api.stateHolder again.
      val stateHolder = unsafeStateHolder.updateState(
        UpdateEnvironmentAction(
          unsafeStateHolder,
          timestamp,
          true,
        ),
      )
      if (OptionsHolder.current(api.stateHolder.state) == OptionsHolder.EMPTY) {
        if (LogLevel.INFO.compareTo(LogLevel.DEBUG) >= 0) {
          logger.log(
            LogLevel.DEBUG,
            "No current environment loaded. Event will not be tracked.",
            null,
            null,
          )
        }
      } else {
        val st = stateHolder.currentState.environment
        val st2 = st.sessionInfo
        // runBlocking blocks the calling thread until the pageview is resolved, so the result is
        // ready before the task is queued.
        val pageview = runBlocking {
          PageviewInfoResolver.resolve(
            stateHolder.currentState,
            api.registry,
            resolver,
            timestamp,
          )
        }
        // Copies of the registry are taken now, so the queued work sees the sources registered at
        // track time rather than later changes.
        val transformedRegisteredSources = api.registry.sources.toMap()
        val transformedRegisteredBridgeSources = api.registry.bridges.toList()

        api.taskQueue.enqueue {
          // Runs before the message is built and recorded, within the same queued task.
          HeapStateHolder.applyResults(
            this.api,
            stateHolder,
            timestamp,
            transformedRegisteredSources,
            transformedRegisteredBridgeSources,
          )

          val message = TrackProtos.Message.newBuilder()
          // The message id comes from SessionIdGenerator, while the env, user and session ids come
          // from the environment captured before queuing.
          message.setId(
            SessionIdGenerator.generateId(),
          )
          message.setEnvId(st.envId)
          message.setUserId(st.userId)
          message.setTime(
            ProtoUtils.toTimestamp(
              Timestamp.newBuilder(),
              timestamp,
            ),
          )

          message.setApplication(api.appInfo.application())
          message.setDevice(api.appInfo.device())
          message.setLibrary(api.appInfo.library())
          message.setSessionInfo(st.sessionInfo)
          message.setPageviewInfo(pageview)

          // Environment-wide properties go on the message, and the call's own properties go on the
          // custom event below.
          message.putAllProperties(ProtoUtils.toValueMap(st.propertiesMap))

          val event = TrackProtos.Event.newBuilder()
          event.setAppVisibilityState(SessionIdProvider.Defaults.sessionEventType)

          val custom = TrackProtos.Event.Custom.newBuilder()
          custom.setName(eventName)

          custom.putAllProperties(ProtoUtils.toValueMap(eventProperties))
          event.setCustom(custom.build())

          message.setEvent(event.build())
          val messageValue = message.build()

          this.api.trackApi.recordMessage(
            st.envId,
            st.userId,
            st2.id,
            timestamp,
            messageValue,
          )
          LogManager.logMessage(CustomEventLogger(messageValue))
        }
      }
    }
  }
}
