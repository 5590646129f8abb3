/*
 * Creates a new WidgetStateSource around the given root AppState store on each call, and caches
 * nothing between calls.
 */
package app.mapping

import app.action.AppAction
import app.action.AppState
import app.redux.ScopableStore
import widgets.state.WidgetStateSource

class StoreSubscriberFactory {
    companion object {
        fun createStoreSubscriber(store: ScopableStore<AppState, AppAction>): WidgetStateSource {
            return WidgetStateSource(store)
        }
    }
}
