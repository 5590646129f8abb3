/*
 * Declares SyncStatusSyncing as a singleton subclass of SettingsDestination.ChoiceSetting.
 */
package app.timeentry2

object SyncStatusSyncing : SettingsDestination.ChoiceSetting()
