package preferences

import app.timeentry2.UserPreferences
import loadable.Loadable

/**
 * The loaded preferences, or the defaults while they are not loaded (or failed to load).
 */
fun Loadable<UserPreferences>.preferencesOrDefault(): UserPreferences = value ?: UserPreferences.DEFAULT

/**
 * The same lookup as a plain function, for callers that need a function taking the Loadable.
 */
fun toPreferences(userPreferences: Loadable<UserPreferences>): UserPreferences = userPreferences.preferencesOrDefault()
