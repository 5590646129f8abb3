package app.mapping

import com.weltera.komposable.scope.DispatcherProvider

/**
 * Hands out the coroutine dispatchers of the wrapped provider.
 */
class CoroutineDispatcherProvider(val dispatcherProvider: DispatcherProvider)
