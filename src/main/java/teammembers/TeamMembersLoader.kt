package teammembers

import api.error.DataApi
import app.timeentry2.Organization
import app.timeentry2.Team
import app.timeentry2.Workspace
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Holds the client used to load members and groups for one organization and workspace.
 */
class TeamMembersLoader(
    val usersClient: DataApi,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * The workspace's active members and its user groups, both requested at once on the io
     * dispatcher.
     */
    suspend fun loadForWorkspace(
        organizationId: Organization.OrganizationServerId,
        workspaceId: Workspace.ServerId
    ): Team = withContext(dispatcherProvider.io) {
        LoadForWorkspace(this@TeamMembersLoader, organizationId, workspaceId)(this)
    }
}
