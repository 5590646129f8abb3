/*
 * Builds the explicit intent for a favorite widget row, aimed at the widgets' broadcast receiver.
 */
package favorites.widget

import android.content.Context
import android.content.Intent
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver

/** The broadcast a favorite's row sends: the widgets' receiver starts an entry from the favorite. */
object StartEntryReceiver {
    /**
     * The action and the extra key are the same text, and the extra carries only the favorite's
     * id.
     */
    fun createIntent(context: Context, entry: FavoriteWidgetEntry): Intent =
        Intent(context, WidgetsEventsBroadcastReceiver::class.java)
            .setAction("ContinueFavorite")
            .putExtra("ContinueFavorite", entry.id)
}
