/*
 * A suspending handler that passes each user value to a sendWhenLoaded handler built for its store
 * and action.
 */
package mainactivity

import app.action.AppAction
import app.action.AppState
import app.flow.sendWhenLoaded
import app.timeentry2.User
import com.weltera.komposable.architecture.Store
import loadable.Loadable

/**
 * Dispatches the processed text's action once the user's state is ready.
 */
class ProcessTextDispatcher(
    private val store: Store<AppState, AppAction>,
    private val action: AppAction,
) : suspend (Loadable<User>) -> Unit {
    override suspend operator fun invoke(user: Loadable<User>) {
        // The handler is built anew on every call and applied at once to this user value.
        sendWhenLoaded(store, action)(user)
    }
}
