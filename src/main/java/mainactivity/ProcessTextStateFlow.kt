package mainactivity

import app.action.AppState
import app.flow.usersStateOnly
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import loadable.Loadable

/**
 * The user of each app state, loaded or not.
 */
class ProcessTextStateFlow(upstream: Flow<AppState>) : Flow<Loadable<User>> by upstream.usersStateOnly()
