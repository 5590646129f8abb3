/*
 * Yields directToken when it is non-null; a null directToken yields priorityToken.
 */
package app.api

import domain.values.OptionalText
import domain.values.TogglAuthToken

fun TogglTokenFlowFunction(directToken: TogglAuthToken?, priorityToken: OptionalText): Any = directToken
    ?: priorityToken
