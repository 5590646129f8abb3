/*
 * Pairs a deep link scheme and host, compared by value.
 */
package app.action

data class TogglDeeplinkConfig(val scheme: String, val host: String)
