/*
 * Creates a client through the client repository on the IO dispatcher and wraps the returned
 * Client in a ClientCreated action. The injected Factory holds the repository and dispatcher, so
 * callers pass only the client name and workspace id to create. execute then builds a
 * CreateClientDTO from those two values.
 */
package app.project.effects

import com.weltera.repository.dto.CreateClientDTO
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.ClientRepository
import app.timeentry2.Client
import app.timeentry2.Workspace
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CreateClientEffect(
    private val repository: ClientRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val clientName: String,
    private val params: Workspace.LocalId
) : Effect<PreviewAction.ClientCreated> {
    override suspend fun execute(): PreviewAction.ClientCreated =
        withContext(dispatcherProvider.io) {
            // Any exception from createClient propagates out of execute, and no action is
            // produced.
            val client: Client = repository.createClient(CreateClientDTO(clientName, params))
            PreviewAction.ClientCreated(client)
        }

    class Factory @Inject constructor(
        val repository: ClientRepository,
        val dispatcherProvider: DispatcherProvider
    ) {
        fun create(clientName: String, workspaceId: Workspace.LocalId) = CreateClientEffect(repository, dispatcherProvider, clientName, workspaceId)
    }
}
