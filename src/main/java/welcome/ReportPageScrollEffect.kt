/*
 * Coroutine effect that reports each change of the pager's current page as a PageScrolled event
 * with a direction. The last reported page is kept in the shared MutableIntState between
 * emissions.
 */
package welcome

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import com.weltera.common.feature.services.analytics.parameters.OnboardingPageScrollDirection
import auth.events.AuthEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ReportPageScrollEffect(
    val pagerState: PagerState,
    val sendAction: (AuthEvent) -> Unit,
    val pageScrollReporter: MutableIntState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow never completes on its own, so collect suspends until the launching
        // coroutine is cancelled.
        snapshotFlow { pagerState.currentPage }.collect(PageScrollCollector(sendAction, pageScrollReporter))
    }

    class PageScrollCollector(
        val sendAction: (AuthEvent) -> Unit,
        val pageScrollReporter: MutableIntState
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val lastPage = pageScrollReporter
            // Direction is derived from the previously reported page
            val direction = if (lastPage.intValue > value) {
                OnboardingPageScrollDirection.Left
            } else if (lastPage.intValue < value) {
                OnboardingPageScrollDirection.Right
            } else {
                OnboardingPageScrollDirection.None
            }
            lastPage.intValue = value
            sendAction(AuthEvent.PageScrolled(direction, value))
        }
    }
}
