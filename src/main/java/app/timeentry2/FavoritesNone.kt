/*
 * One shared settings item that declares no members of its own.
 */
package app.timeentry2

public object FavoritesNone : SettingsDestination.SettingsItem()
