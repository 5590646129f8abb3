package app.action

import app.timeentry2.UserPreferences
import loadable.Loadable
import loadable.replaceLoaded

/**
 * Puts the given preferences in place of loaded ones; a state still loading, failed or not yet
 * started stays as it is.
 */
fun Loadable<UserPreferences>.withUserPreferences(userPreferences: UserPreferences): Loadable<UserPreferences> =
    replaceLoaded(userPreferences)
