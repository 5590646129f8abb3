/*
 * Wraps a DispatcherProvider in a new CoroutineDispatcherProvider, and each call creates a fresh
 * wrapper.
 */
package app.mapping

import com.weltera.komposable.scope.DispatcherProvider

class DispatcherHandlerFactory {
    companion object {
        fun createDispatcherHandler(dispatcherProvider: DispatcherProvider): CoroutineDispatcherProvider {
            return CoroutineDispatcherProvider(dispatcherProvider)
        }
    }
}
