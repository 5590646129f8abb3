/*
 * Provides one stateless action that removes every event property from the loaded environment
 * through ClearEventPropertiesUpdater. With an empty state it only logs, and it never sets any
 * flag on the returned StateChanges.
 */
package environment.state

import logging.LogLevel
import logging.LogManager
import model.OptionsHolder
import model.StateChanges

/**
 * Clears all event properties.
 */
object ClearEventPropertiesAction : (OptionsHolder) -> StateChanges {
    override fun invoke(state: OptionsHolder) =
        StateChanges().apply {
            // Equality with OptionsHolder.EMPTY stands for "nothing loaded", so the properties
            // stay as they are.
            if (state == OptionsHolder.EMPTY) {
                if (LogLevel.INFO >= LogLevel.DEBUG) {
                    LogManager.logger.log(
                        LogLevel.DEBUG,
                        "No current environment loaded. SDK will not clear event properties.",
                        null,
                        null
                    )
                }
            } else {
                state.updateEnvironmentState(
                    ClearEventPropertiesUpdater
                )
            }
        }
}
