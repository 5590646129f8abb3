/*
 * Turns a stream of work-status lists into a stream of single statuses by forwarding only the
 * first element of each list. An empty list makes first() throw NoSuchElementException.
 */
package app.sync2

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedSyncFlow(private val upstream: Flow<List<WorkInfo>>) : Flow<WorkInfo> {
    override suspend fun collect(collector: FlowCollector<WorkInfo>) {
        upstream.collect(FirstItemCollector(collector))
    }

    private class FirstItemCollector(private val downstream: FlowCollector<WorkInfo>) : FlowCollector<List<WorkInfo>> {
        override suspend fun emit(value: List<WorkInfo>) {
            downstream.emit(value.first())
        }
    }
}
