/*
 * Pairs a lifecycle request with the latest custom tabs session and returns the session unchanged,
 * so a resume with no bound service gives null.
 */
package mainactivity

import androidx.browser.customtabs.CustomTabsSession
import com.weltera.domain.reducers.LifecycleState

/**
 * A prefetch request and the custom tabs connection's latest session: the session to prefetch
 * with (null while no browser's custom tabs service is bound).
 */
class CustomTabsRequestCombiner : suspend (LifecycleState, CustomTabsSession?) -> CustomTabsSession? {
    override suspend operator fun invoke(request: LifecycleState, session: CustomTabsSession?): CustomTabsSession? = session
}
