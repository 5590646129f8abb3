/*
 * Records user properties against the current environment's env and user ids, and only writes a
 * debug log when no environment is loaded. The recording itself runs on the task queue.
 */
package app.activity

import logging.LogLevel
import logging.LogManager
import options.OptionsHolder
import util.ProtoUtils

internal class TrackUserPropertiesTask(
  private val api: HeapStateHolder,
  private val properties: Map<String, Any>,
) : () -> Unit {
  override fun invoke() {
    if (OptionsHolder.current(api.stateHolder.state) == OptionsHolder.EMPTY) {
      if (LogLevel.INFO.compareTo(LogLevel.DEBUG) >= 0) {
        LogManager.logger.log(
          LogLevel.DEBUG,
          "No current environment loaded. User properties will not be added.",
          null,
          null,
        )
      }
    } else {
      val transformedProperties = ProtoUtils.sanitizeProperties(properties)
      // Read before enqueuing, so queued writes use the ids current at call time; an empty map
      // queues a task that records nothing.
      val userState = OptionsHolder.current(api.stateHolder.state)
      api.taskQueue.enqueue {
        for (element in transformedProperties.entries) {
          api.trackApi.recordProperty(
            userState.environment.envId,
            userState.environment.userId,
            element.key,
            element.value,
          )
        }
      }
    }
  }
}
