/*
 * Maps each list of time entries from the upstream to a running entry for the widget, or null.
 * Only the first entry in each list is considered, converted through
 * WidgetRepository.toRunningTimeEntry. Whatever entry the upstream puts first is therefore the one
 * treated as running, and one value is emitted per list.
 */
package repository

import app.model.DatabaseTimeEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunningTimeEntryFlow(
    private val upstream: Flow<List<DatabaseTimeEntry>>,
    private val repository: WidgetRepository
) : Flow<WidgetRepository.RunningTimeEntry?> {

    override suspend fun collect(
        collector: FlowCollector<WidgetRepository.RunningTimeEntry?>
    ) {
        upstream.collect(
            RunningTimeEntryFlowCollector(
                collector = collector,
                repository = repository
            )
        )
    }

    private class RunningTimeEntryFlowCollector(
        private val collector: FlowCollector<WidgetRepository.RunningTimeEntry?>,
        private val repository: WidgetRepository
    ) : FlowCollector<List<DatabaseTimeEntry>> {

        override suspend fun emit(
            value: List<DatabaseTimeEntry>
        ) {
            // firstOrNull makes an empty list emit null instead of throwing. Entries after the
            // first are ignored even when they are present.
            val runningTimeEntry = value
                .firstOrNull()
                ?.let { databaseEntity -> repository.toRunningTimeEntry(databaseEntity) }

            collector.emit(runningTimeEntry)
        }
    }
}
