/*
 * A suspending handler for each resolved link: it calls OpenLinkCoroutine with the result, the
 * custom tabs connection flow and the activity.
 */
package mainactivity

import androidx.browser.customtabs.CustomTabsSession
import app.flow.DeepLinkResult
import app.flow.OpenLinkCoroutine
import com.weltera.ui.MainActivity
import kotlinx.coroutines.flow.Flow

/**
 * Opens a resolved web page (in a custom tab over the shared connection, or by its intent) and
 * tells the store it was shown.
 */
class BrowserRequestHandler(
    private val customTabsConnection: Flow<CustomTabsSession?>,
    private val activity: MainActivity,
) : suspend (DeepLinkResult) -> Unit {
    override suspend operator fun invoke(result: DeepLinkResult) {
        OpenLinkCoroutine(result, customTabsConnection, activity)
    }
}
