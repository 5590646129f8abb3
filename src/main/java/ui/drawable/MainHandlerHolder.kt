package ui.drawable

import android.os.Handler
import android.os.Looper

/**
 * Class that holds a lazy instance of the main thread [Handler].
 */
class MainHandlerHolder {
    companion object {
        /**
         * Not synchronised; safe only while first access happens on a single thread, such as the
         * main thread.
         */
        val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
            Handler(Looper.getMainLooper())
        }
    }
}
