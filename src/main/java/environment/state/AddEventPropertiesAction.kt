/*
 * Merges the given properties into the loaded environment's properties map, or only logs when the
 * state equals OptionsHolder.EMPTY. The StateChanges it returns is left as constructed either way.
 */
package environment.state

import logging.LogLevel
import logging.LogManager
import model.OptionsHolder
import model.StateChanges

/**
 * Adds event properties.
 * @param properties the properties to add.
 */
class AddEventPropertiesAction(private val properties: Map<String, String>) :
    (OptionsHolder) -> StateChanges
{
    override fun invoke(state: OptionsHolder) =
        StateChanges().apply {
            // Equality with OptionsHolder.EMPTY is taken to mean no environment is loaded, so
            // nothing is changed.
            if (state == OptionsHolder.EMPTY) {
                if (LogLevel.INFO >= LogLevel.DEBUG) {
                    LogManager.logger.log(
                        LogLevel.DEBUG,
                        "No current environment loaded. SDK will not add event properties.",
                        null,
                        null
                    )
                }
            } else {
                // EventPropertiesAdder uses putAllProperties, so a key already present takes the
                // new value.
                state.updateEnvironmentState(EventPropertiesAdder(properties))
            }
        }
}
