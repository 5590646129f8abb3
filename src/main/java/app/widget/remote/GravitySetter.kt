/*
 * Sets a view's gravity through RemoteViews, throwing IllegalArgumentException below SDK 31
 * instead of making the call.
 */
package app.widget.remote

import android.os.Build
import android.widget.RemoteViews

object GravitySetter {
    fun applyGravity(views: RemoteViews, viewId: Int, gravity: Int) {
        if (Build.VERSION.SDK_INT < 31) {
            throw IllegalArgumentException("setGravity is only available on SDK 31 and higher".toString())
        }
        views.setInt(viewId, "setGravity", gravity)
    }
}
