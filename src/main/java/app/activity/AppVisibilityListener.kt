/*
 * Reacts to app visibility changes by passing one foreground or background notification to every
 * registered source and bridge. Both collections are read from the shared HeapStateHolder's
 * registry at the moment of each change, and unknown states are only logged.
 */
package app.activity

import coroutines.CoroutineBuilders
import java.util.Date
import lifecycle.AppVisibilityCallback
import logging.LogLevel
import logging.LogManager
import session.SessionIdProvider

internal class AppVisibilityListener(private val api: HeapStateHolder) : AppVisibilityCallback {
  override fun onAppVisibilityStateChange(state: SessionIdProvider.AppState) {
    // Captured once so every source and bridge receives the same instant.
    val timestamp = Date()
    val registeredSources = api.registry.sources

    val transformedRegisteredSources = registeredSources.map { it.value }

    val transformedRegisteredBridgeSources = api.registry.bridges

    // Ordinal 1 calls the foreground hook and ordinal 2 the background hook; any other ordinal,
    // such as 0, reaches the logging branch.
    when (state.ordinal) {
      1 -> {
        for (element in transformedRegisteredSources) {
          CoroutineBuilders.launch { element.onApplicationForegrounded(timestamp) }
        }
        for (source in transformedRegisteredBridgeSources) {
          CoroutineBuilders.launch { source.onApplicationForegrounded(timestamp) }
        }
      }

      2 -> {
        for (element in transformedRegisteredSources) {
          CoroutineBuilders.launch { element.onApplicationBackgrounded(timestamp) }
        }
        for (source in transformedRegisteredBridgeSources) {
          CoroutineBuilders.launch { source.onApplicationBackgrounded(timestamp) }
        }
      }

      else -> {
        if (LogLevel.INFO.compareTo(LogLevel.TRACE) >= 0) {
          LogManager.logger.log(
            LogLevel.TRACE,
            "SDK encountered an unknown app state.",
            null,
            null,
          )
        }
      }
    }
  }
}
