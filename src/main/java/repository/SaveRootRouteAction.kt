package repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.destination.Destination
import app.destination.titleOf

/**
 * Stores the title of the given route under [key]. Only root routes
 * (Timer2 / Calendar / Reports) are saved; any other route leaves the
 * preferences unchanged.
 */
internal class SaveRootRouteAction(
    private val route: Destination,
    private val key: Preferences.Key<String>
) {
    /**
     * Only writes into the given preferences; a non-root route leaves any previously saved title
     * in place.
     */
    operator fun invoke(value: MutablePreferences) {
        val title =
            route.takeIf { it == Destination.Timer2 || it == Destination.Calendar || it == Destination.Reports }
                ?.titleOf()
        // A null title means the route was not a root route, or titleOf returned null.
        if (title != null) {
            value[key] = title
        }
    }
}
