/*
 * A suspending handler for each combined session: it calls CustomTabsPrefetchJob with the activity
 * and that session, which may be null.
 */
package mainactivity

import androidx.browser.customtabs.CustomTabsSession
import app.flow.CustomTabsPrefetchJob
import com.weltera.ui.MainActivity

/**
 * Prefetches the activity's likely web pages through the bound custom tabs session.
 */
class CustomTabsRequestHandler(private val activity: MainActivity) : suspend (CustomTabsSession?) -> Unit {
    override suspend operator fun invoke(session: CustomTabsSession?) {
        CustomTabsPrefetchJob(activity, session)
    }
}
