package app.flow

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Store
import app.timeentry2.User
import loadable.Loadable

// Dispatches the given action for every user state that reaches it
fun sendWhenLoaded(
    store: Store<AppState, AppAction>,
    action: AppAction,
): suspend (Loadable<User>) -> Unit = { store.dispatch(action) }
