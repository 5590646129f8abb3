/*
 * Renders one chart bar as an inflated RemoteViews layout wrapped in AndroidRemoteViews, because
 * the drawable and its alpha are set through RemoteViews calls rather than Glance modifiers.
 */
package app.reports.charts

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews

internal class StatusIconContent(
    private val iconRes: Int,
    private val enabled: Boolean,
) {

    @Composable
    operator fun invoke() {
        val contextCompat = LocalContext.current
        val remoteViewsCompat =
            RemoteViews(contextCompat.packageName, R.layout.widget_status_icon)
        remoteViewsCompat.setImageViewResource(R.id.status_icon, iconRes)
        // setInt invokes setImageAlpha by name, and 128 out of the 0–255 range leaves the icon
        // about half opaque.
        if (!enabled) {
            // Dim the icon when it is not active.
            remoteViewsCompat.setInt(R.id.status_icon, "setImageAlpha", 128)
        }
        AndroidRemoteViews(remoteViewsCompat, 2131427606) {}
    }
}
