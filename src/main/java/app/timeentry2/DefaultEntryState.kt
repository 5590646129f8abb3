/*
 * Singleton settings item that adds no members of its own.
 */
package app.timeentry2

object DefaultEntryState: SettingsDestination.SettingsItem()
