package app.project.effects

import api.dto.CreateClientDTO
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ActionHandler
import app.timeentry2.Client
import app.timeentry2.Workspace
import kotlinx.coroutines.withContext

class CreateClientEffect(
    private val repository: ActionHandler,
    private val dispatcherProvider: DispatcherProvider,
    private val clientName: String,
    private val params: Workspace.WorkspaceId
) : Effect<PreviewAction.ClientCreated> {
    override suspend fun execute(): PreviewAction.ClientCreated =
        withContext(dispatcherProvider.io) {
            // Any exception from the repository propagates out of run, and no ClientCreated is
            // produced.
            val client: Client = repository.handleAction(CreateClientDTO(clientName, params))
            PreviewAction.ClientCreated(client)
        }

    /**
     * Holds the shared dependencies needed to build an effect per client name and workspace.
     */
    class CreateClientEffectFactory(
        val repository: ActionHandler,
        val dispatcherProvider: DispatcherProvider
    )
}
