/*
 * Handles an accepted omission suggestion on the IO dispatcher. It first records the acceptance
 * through the connection repository, then builds a create-time-entry action from the suggestion's
 * blueprint and returns it as a LogAction. The nested factory only bundles the repository and
 * dispatcher provider.
 */
package timelog

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ConnectionRepository
import app.timeentry2.OmissionSuggestion
import app.timeentry2.OmissionSuggestionResponse
import app.timeentry3.TimeEntryAction
import api.dto.CreateTimeEntryDTO
import kotlinx.coroutines.withContext

internal class OmissionSuggestionAcceptedEffect(
    private val input: OmissionSuggestion,
    private val repository: ConnectionRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<LogAction> {
    override suspend fun execute(): LogAction = withContext(dispatcherProvider.io) {
        // The acceptance is stored before the action is built, so if this call throws, no create
        // action is returned.
        repository.setConnection(
            OmissionSuggestionResponse(input.startTime, input.duration, input.sourceCalendarEventText, isAccepted = true)
        )

        val timeEntryBlueprint = input.timeEntryBlueprint
        // Start time and duration come from the suggestion, not the blueprint; the new entry is
        // shared with nobody and shouldUpdateRealCounterpart is false.
        return@withContext LogAction.TimeEntryHandling(
            TimeEntryAction.CreateTimeEntry(
                CreateTimeEntryDTO(
                    description = timeEntryBlueprint.description,
                    startTime = input.startTime,
                    duration = input.duration,
                    billable = timeEntryBlueprint.billable,
                    workspaceId = timeEntryBlueprint.workspaceId,
                    projectId = timeEntryBlueprint.projectId,
                    taskId = timeEntryBlueprint.taskId,
                    tagIds = timeEntryBlueprint.tagIds,
                    sharedWithUserIds = listOf(),
                    shouldUpdateRealCounterpart = false
                )
            )
        )
    }

    /**
     * Holds only the shared dependencies; no suggestion is kept here.
     */
    internal class OmissionSuggestionAcceptedEffectFactory(
        val repository: ConnectionRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
