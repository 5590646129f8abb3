/*
 * Groups the navigation back stack, user loading state, app status, tab preferences, feature
 * configuration and user preferences into one immutable value.
 */
package app.state3

import app.destination.Destination
import app.effects2.AppStatusState
import app.timeentry2.FeatureConfig
import app.timeentry2.UserPreferences
import app.timeentry2.User
import loadable.Loadable

data class SyncState(
    val backStack: List<Destination>,
    val user: Loadable<User>,
    val appStatusState: AppStatusState,
    val rootTabPreference: Destination?,
    val workspaceRootTabPreference: Destination?,
    val featureConfig: FeatureConfig?,
    val userPreferences: UserPreferences
)
