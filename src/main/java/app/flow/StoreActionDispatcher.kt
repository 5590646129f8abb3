/*
 * Lets a ScopableStore be used as a plain (AppAction) -> Unit by passing each invoked action to
 * store.send.
 */
package app.flow

import app.action.AppAction
import app.action.AppState
import app.redux.ScopableStore

class StoreActionDispatcher(
    private val store: ScopableStore<AppState, AppAction>,
) : (AppAction) -> Unit {
    override fun invoke(p1: AppAction) {
        store.send(p1)
    }
}
