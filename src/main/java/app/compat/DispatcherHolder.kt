package app.compat

import dispatchers.DispatcherRegistry
import dispatchers.MainThreadDispatcher
import mainloading.MainDispatcherSource

object DispatcherHolder {
    @JvmField
    val dispatcher: MainThreadDispatcher

    init {
        // The registry is loaded before the main dispatcher is read.
        DispatcherRegistry.defaultDispatcher
        dispatcher = MainDispatcherSource.dispatcher
    }
}
