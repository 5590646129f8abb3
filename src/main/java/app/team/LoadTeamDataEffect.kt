/*
 * Loads the team members for one workspace and stores them through
 * EstimateRepository.createEstimate under the workspace id. Both server ids are passed to
 * TeamMembersLoader. Any Exception is reported as TeamLoadingFailed instead of being thrown, so
 * TeamReducer can record the failure.
 */
package app.team

import com.weltera.komposable.architecture.Effect
import app.sync.api.EstimateRepository
import app.timeentry2.Organization
import app.timeentry2.OrganizationId
import app.timeentry2.Workspace
import teammembers.TeamMembersLoader

class LoadTeamDataEffect(
    private val teamMembersLoader: TeamMembersLoader,
    private val teamRepository: EstimateRepository,
    private val workspace: Workspace,
    private val organizations: Map<OrganizationId, Organization>
) : Effect<TeamAction> {
    /**
     * Bundles the collaborators that TeamReducer passes into each effect it creates.
     */
    class Dependencies(
        val teamMembersLoader: TeamMembersLoader,
        val teamRepository: EstimateRepository
    )

    override suspend fun execute(): TeamAction =
        try {
            val organization = organizations[workspace.organizationId]
            /**
             * A workspace whose organization is missing from the map, or has a null serverId,
             * fails here with IllegalStateException and ends up in the catch below.
             */
            val organizationServerId =
                checkNotNull(organization?.serverId) { "Organization not found" }
            val workspaceServerId = workspace.serverId
            val team =
                teamMembersLoader.loadForWorkspace(organizationServerId, workspaceServerId)
            teamRepository.createEstimate(workspace.id, team)

            TeamAction.TeamLoaded(workspace.id)
        } catch (exception: Exception) {
            TeamAction.TeamLoadingFailed(workspace.id, exception)
        }
}
