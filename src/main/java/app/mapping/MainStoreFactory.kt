/*
 * Assembles the root Store of AppState and AppAction by taking the value from the DispatcherSource
 * and calling the createStore extension on it. The reducer, exception handler, dispatcher provider
 * and flow factory are passed through untouched.
 */
package app.mapping

import app.action.AppAction
import app.action.AppState
import com.weltera.domain.DefaultStoreExceptionHandler
import com.weltera.komposable.scope.DispatcherProvider
import app.dispatch.DispatcherSource
import app.mapping2.LoggingReducer
import com.weltera.komposable.architecture.Store
import store.StoreFlowFactory
import store.createStore

class MainStoreFactory {
    companion object {
        /**
         * Each call builds a separate store with its own fresh AppState, and nothing here caches
         * or shares a store between calls, so calling it twice gives two independent stores.
         */
        fun createStore(
            loggingReducer: LoggingReducer,
            storeFlowFactory: StoreFlowFactory,
            storeExceptionHandler: DefaultStoreExceptionHandler,
            dispatcherProvider: DispatcherProvider,
            storeScopeProvider: DispatcherSource,
        ): Store<AppState, AppAction> {
            // The store starts from a default AppState and runs on the scope of the provider.
            val initialState = AppState()
            // getDispatcher is read on every call, and its result becomes the receiver of
            // createStore.
            val scope = storeScopeProvider.getDispatcher()
            val store = scope.createStore(
                appState = initialState,
                loggingReducer = loggingReducer,
                storeExceptionHandler = storeExceptionHandler,
                dispatcherProvider = dispatcherProvider,
                flowFactory = storeFlowFactory,
            )
            return store
        }
    }
}
