/*
 * Builds the push payload for a captured workspace when invoked with the label flag, taking its id
 * from localIdIfUnsynced and its name from toLabelResult.
 */
package sync.processing

import app.model.DatabaseWorkspace
import com.weltera.api.models.PushApiWorkspace
import resultmapping.toLabelResult
import sync2.Absent
import sync2.PresentProperty

internal class PushWorkspaceLambda(
    private val requestProcessor: RequestProcessor,
    private val workspaceData: DatabaseWorkspace) {
    /**
     * A false projectsBillableByDefault becomes Absent, so the payload never carries an explicit
     * false.
     */
    suspend operator fun invoke(enablePrettyLabels: Boolean) = requestProcessor.let { PushApiWorkspace(it.localIdIfUnsynced(workspaceData.localId, workspaceData.serverId), workspaceData.name.toLabelResult(enablePrettyLabels), projectsBillableByDefault = if (workspaceData.projectsBillableByDefault) PresentProperty(true) else Absent) } }
