/*
 * Starts a service in the foreground; the started service must then call startForeground promptly.
 */
package app.widget2

import android.content.Context
import android.content.Intent

object ServiceStarter {

    fun startService(context: Context, intent: Intent) {
        context.startForegroundService(intent)
    }
}
