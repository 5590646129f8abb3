package app.reports

import app.timeentry2.Client
import app.timeentry2.SyncStatus
import app.timeentry2.Workspace
import com.weltera.api.exceptions.IllegalEntityAccessException

// Local ids are the negated server ids.
@Suppress("ThrowsCount")
internal suspend fun ReportAssembler.buildClients(workspaceId: Workspace.ServerId, clientIds: List<Client.ServerId>): List<Client> =
    reportsApiClient.fetchClients(workspaceId, clientIds).map { client ->
        Client(
            localId = Client.LocalId(-client.id.value),
            serverId = client.id,
            name = client.name ?: throw IllegalEntityAccessException(),
            workspaceId = Workspace.LocalId(-(client.workspaceId ?: throw IllegalEntityAccessException()).value),
            syncStatus = SyncStatus.InSync,
            isDeleted = false,
        )
    }
