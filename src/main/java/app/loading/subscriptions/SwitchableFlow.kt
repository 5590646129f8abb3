/*
 * Re-emits upstream items through one of two collector wrappers around the downstream collector.
 * Kind 0 selects OnboardingFlagsMappingCollector, and every other kind selects EntriesCollector.
 */
package app.loading.subscriptions

import app.timer.ui2.EntriesCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 값에 따라 upstream 값을 서로 다른 collector로 변환해 전달한다.
 */
class SwitchableFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The wrapper is chosen anew on every collect call.
        when (kind) {
            0 -> upstream.collect(OnboardingFlagsMappingCollector(collector))
            else -> upstream.collect(EntriesCollector(collector))
        }
    }
}
