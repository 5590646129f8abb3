package app.flow

import com.weltera.ui.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import navigation.deeplink.DeepLink
import navigation.deeplink.DeepLinkTarget
import navigation.deeplink.resolve

/**
 * Each collect starts a fresh upstream collection through a new resolving collector, so every
 * collector resolves links independently.
 */
class UriResolvingFlow(
    private val upstream: Flow<DeepLink?>,
    private val activity: MainActivity,
) : Flow<DeepLinkTarget> {
    override suspend fun collect(collector: FlowCollector<DeepLinkTarget>) {
        upstream.collect(UriResolvingFlowCollector(collector, activity))
    }
}

// Resolves incoming deep links against the app URIs and drops those that resolve to nothing.
class UriResolvingFlowCollector(
    private val downstream: FlowCollector<DeepLinkTarget>,
    private val activity: MainActivity,
) : FlowCollector<DeepLink?> {
    override suspend fun emit(value: DeepLink?) {
        // Both a null deep link and one that resolves to null are skipped; only non-null targets
        // reach downstream, so collectors never handle absent targets.
        val target = value?.resolve(activity.appUris, activity)
        if (target != null) {
            downstream.emit(target)
        }
    }
}
