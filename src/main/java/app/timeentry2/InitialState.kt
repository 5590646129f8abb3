/*
 * A singleton settings item, visible only inside this module.
 */
package app.timeentry2

internal object InitialState : SettingsDestination.SettingsItem()
