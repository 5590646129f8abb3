/*
 * Sets the checked state of one compound-button view inside RemoteViews.
 */
package app.widget.remote

import android.widget.RemoteViews

object CheckedSetter {
    fun setCheckedState(views: RemoteViews, viewId: Int, checked: Boolean) {
        views.setCompoundButtonChecked(viewId, checked)
    }
}
