package app.mapping

import app.dispatch.DispatcherProvider

class DispatcherHandlerFactory {
    companion object {
        /**
         * Wraps the provider so callers can get coroutine dispatchers from it.
         */
        fun createDispatcherHandler(dispatcherProvider: DispatcherProvider): CoroutineDispatcherProvider {
            return CoroutineDispatcherProvider(dispatcherProvider)
        }
    }
}
