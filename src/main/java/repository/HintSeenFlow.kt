/*
 * Turns a stream of preference snapshots into a stream of booleans. Each snapshot goes to an inner
 * collector, which resolves the user id through the supplied suspend function and reads that
 * user's hint key for the event. It forwards the stored flag, or false when the key is absent.
 */
package repository

import androidx.datastore.preferences.core.Preferences
import app.timeentry2.AnalyticsEvent
import app.timeentry2.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits `true` when the per-user "this hint has been seen at least once" flag
 * is set, `false` otherwise.
 */
internal class HintSeenFlow(
    private val upstream: Flow<Preferences>,
    private val store: DataStoreOnboardingStorage,
    private val preferenceKey: AnalyticsEvent,
    private val transform: suspend () -> User.UserServerId,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HintSeenCollector(collector, this.store, this.preferenceKey, this.transform))
    }

    private class HintSeenCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: DataStoreOnboardingStorage,
        private val preferenceKey: AnalyticsEvent,
        private val transform: suspend () -> User.UserServerId,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // The id is resolved again for every snapshot, so a change of user shows up on the
            // next emission.
            val userId = transform()
            val seen = value[this.store.hintSeenKey(this.preferenceKey, userId)] ?: false
            downstream.emit(seen)
        }
    }
}
