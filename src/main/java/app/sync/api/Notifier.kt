/*
 * A single suspending switch that turns notifications on or off from a Boolean.
 */
package app.sync.api

interface Notifier {
    suspend fun setNotificationsEnabled(isEnabled: Boolean)
}
