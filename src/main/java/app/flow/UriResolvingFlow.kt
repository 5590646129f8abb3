package app.flow

import com.weltera.ui.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.weltera.common.feature.navigation.ExternalLocation
import navigation.deeplink.resolve

/**
 * Each collect starts a fresh upstream collection through a new resolving collector, so every
 * collector resolves links independently.
 */
class UriResolvingFlow(
    private val upstream: Flow<ExternalLocation?>,
    private val activity: MainActivity,
) : Flow<DeepLinkResult> {
    override suspend fun collect(collector: FlowCollector<DeepLinkResult>) {
        upstream.collect(UriResolvingFlowCollector(collector, activity))
    }
}

// Resolves the web pages the state asks to show against the app URIs and drops those that resolve to nothing.
class UriResolvingFlowCollector(
    private val downstream: FlowCollector<DeepLinkResult>,
    private val activity: MainActivity,
) : FlowCollector<ExternalLocation?> {
    override suspend fun emit(value: ExternalLocation?) {
        // Both a null deep link and one that resolves to null are skipped; only non-null targets
        // reach downstream, so collectors never handle absent targets.
        val target = value?.resolve(activity.appUris, activity)
        if (target != null) {
            downstream.emit(target)
        }
    }
}
