/*
 * Narrows a stream of whole app states to each state's user.
 */
package app.flow

import app.action.AppState
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loadable.Loadable

fun Flow<AppState>.usersStateOnly(): Flow<Loadable<User>> =
    this.map { appState -> appState.user }
