/*
 * Maps each state to its lifecycleState and drops consecutive repeats by equality: values a, a, b
 * emit a, then b.
 */
package stateflows

import app.action.AppState
import com.weltera.domain.reducers.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The activity's lifecycle as the store last heard it, each change once: the custom tabs
 * connection prefetches the app's web pages on its resumes.
 */
class CustomTabsStateFlow(private val upstream: Flow<AppState>) : Flow<LifecycleState> {
    override suspend fun collect(collector: FlowCollector<LifecycleState>) {
        upstream.map { state -> state.lifecycleState }.distinctUntilChanged().collect(collector)
    }
}
