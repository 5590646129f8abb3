/*
 * Records a declined omission suggestion through the connection repository on the IO dispatcher
 * and returns no follow-up action. It mirrors the accepted effect, except that isAccepted is false
 * and nothing is created.
 */
package timelog

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ConnectionRepository
import app.timeentry2.OmissionSuggestion
import app.timeentry2.OmissionSuggestionResponse
import kotlinx.coroutines.withContext

internal class OmissionSuggestionDeclinedEffect(
    private val input: OmissionSuggestion,
    private val repository: ConnectionRepository,
    private val dispatcherProvider: DispatcherProvider
) : Effect<LogAction?> {
    override suspend fun execute(): LogAction? = withContext(dispatcherProvider.io) {
        repository.setConnection(
            OmissionSuggestionResponse(input.startTime, input.duration, input.sourceCalendarEventText, isAccepted = false)
        )

        // The Effect type parameter is nullable so this null result type-checks.
        return@withContext null
    }

    /**
     * Carries only the dependencies, with no suggestion input.
     */
    internal class OmissionSuggestionDeclinedEffectFactory(
        val repository: ConnectionRepository,
        val dispatcherProvider: DispatcherProvider
    )
}
