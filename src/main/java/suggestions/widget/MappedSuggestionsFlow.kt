/*
 * Turns a flow of nullable suggestion results into a flow of widget item lists. Each upstream
 * value is ranked by the provider's most-used suggestion source. The most-used entries are then
 * flattened into dumps, with project, client and task names looked up in that same result.
 */
package suggestions.widget

import app.suggestions.SuggestionItem
import app.suggestions.SuggestionsResult
import app.widgets.TimeEntrySuggestionDump
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedSuggestionsFlow(
    private val upstream: Flow<SuggestionsResult?>,
    private val provider: SuggestionsWidgetStateProvider,
) : Flow<List<TimeEntrySuggestionDump>> {

  override suspend fun collect(collector: FlowCollector<List<TimeEntrySuggestionDump>>) {
    // Every upstream value produces exactly one emission, either the empty list or the mapped
    // list, so the widget refreshes on each change.
    upstream.collect { result ->
      // No result yet: emit an empty list
      if (result == null) {
        collector.emit(emptyList())
        return@collect
      }

      val orderedSuggestions = provider.mostUsedSuggestionProvider.fetchSuggestions(result)

      // Only most-used suggestions are turned into widget items; other kinds are skipped.
      val dumpsList = orderedSuggestions.mapNotNull { suggestion ->
        when (suggestion) {
          is SuggestionItem.MostUsedSuggestion -> {
            val timeEntry = suggestion.timeEntry
            // A missing project id or a missing map entry leaves project null, which turns its
            // name and color into empty strings below.
            val project = timeEntry.projectId?.let { result.projects[it] }

            // Absent project or task ids become 0L and absent names become empty strings, so these
            // fields are never null; billable is passed by position and must stay third.
            TimeEntrySuggestionDump(
                timeEntryLocalId = timeEntry.localId.value,
                workspaceId = result.workspaceId.value,
                timeEntry.billable,
                projectId = timeEntry.projectId?.value ?: 0L,
                taskId = timeEntry.taskId?.value ?: 0L,
                description = timeEntry.description,
                projectName = project?.name ?: "",
                projectColor = project?.color ?: "",
                clientName = project?.clientId?.let { result.clients[it]?.name } ?: "",
                taskName = timeEntry.taskId?.let { result.tasks[it]?.name } ?: "",
            )
          }

          else -> null
        }
      }

      collector.emit(dumpsList)
    }
  }
}
