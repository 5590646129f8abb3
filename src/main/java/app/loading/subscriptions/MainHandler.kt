/*
 * Shares one Handler bound to the main thread's Looper, created on first use of the object.
 */
package app.loading.subscriptions

import android.os.Handler
import android.os.Looper

internal object MainHandler {
    val mainHandler = Handler(Looper.getMainLooper())
}
