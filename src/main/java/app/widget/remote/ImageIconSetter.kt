/*
 * Places an Icon into the image view with the given id in RemoteViews.
 */
package app.widget.remote

import android.graphics.drawable.Icon
import android.widget.RemoteViews

object ImageIconSetter {
    fun setImageIcon(views: RemoteViews, viewId: Int, icon: Icon) {
        views.setImageViewIcon(viewId, icon)
    }
}
