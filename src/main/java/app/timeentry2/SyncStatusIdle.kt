/*
 * Declares SyncStatusIdle as a singleton subclass of SettingsDestination.SettingsItem.
 */
package app.timeentry2

object SyncStatusIdle : SettingsDestination.SettingsItem()
