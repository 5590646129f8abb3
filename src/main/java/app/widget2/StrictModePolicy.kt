/*
 * Loosens a VM policy builder to permit unsafe intent launches and returns the builder for
 * chaining.
 */
package app.widget2

import android.os.StrictMode

object StrictModePolicy {

    fun permitUnsafeIntentLaunch(builder: StrictMode.VmPolicy.Builder): StrictMode.VmPolicy.Builder =
        builder.permitUnsafeIntentLaunch()
}
