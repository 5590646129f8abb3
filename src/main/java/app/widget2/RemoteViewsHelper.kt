/*
 * Attaches responses to a RemoteViews view's checked-change or click events. The response can be a
 * pending intent, a fill-in intent or an empty response. These RemoteViews response methods do not
 * exist on older API levels, so callers must gate each call on the device version.
 */
package app.widget2

import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews

object RemoteViewsHelper {

    fun setOnCheckedChangeResponsePending(
        remoteViews: RemoteViews,
        viewId: Int,
        pendingIntent: PendingIntent,
    ) {
        remoteViews.setOnCheckedChangeResponse(
            viewId,
            RemoteViews.RemoteResponse.fromPendingIntent(pendingIntent),
        )
    }

    /**
     * A fill-in intent is merged into the collection item's template pending intent rather than
     * being sent on its own.
     */
    fun setOnCheckedChangeResponseIntent(remoteViews: RemoteViews, viewId: Int, intent: Intent) {
        remoteViews.setOnCheckedChangeResponse(
            viewId,
            RemoteViews.RemoteResponse.fromFillInIntent(intent),
        )
    }

    fun setOnCheckedChangeResponseEmpty(remoteViews: RemoteViews, viewId: Int) {
        // An empty RemoteResponse carries no intent.
        remoteViews.setOnCheckedChangeResponse(viewId, RemoteViews.RemoteResponse())
    }

    fun setOnClickResponseEmpty(remoteViews: RemoteViews, viewId: Int) {
        remoteViews.setOnClickResponse(viewId, RemoteViews.RemoteResponse())
    }
}
