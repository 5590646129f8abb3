/*
 * Invites one email address to join one workspace as a non-admin with no role, through the
 * organization API on the IO dispatcher. The factory turns the local workspace id into server ids
 * for the workspace and its organization by looking them up in the given maps, then builds the
 * effect. If either lookup fails, it returns an effect that only yields onError. Execute maps the
 * outcome to an action: a failed request becomes onError, otherwise onSuccess supplies the result.
 */
package app.effects2

import app.network.api.OrganizationApi
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.Organization
import app.timeentry2.Workspace
import com.weltera.api.network.models.organization.InviteBody
import com.weltera.api.network.models.organization.WorkspaceInviteEntry
import com.weltera.komposable.architecture.Effect
import com.weltera.models.validation.Email
import kotlinx.coroutines.withContext

class InviteTeamMemberEffect<Action>(
    private val invitation: Email,
    private val workspaceId: Workspace.ServerId,
    private val organizationId: Organization.OrganizationServerId,
    private val organizationsApiClient: OrganizationApi,
    private val dispatcherProvider: DispatcherProvider,
    private val onSuccess: () -> Action,
    private val onError: (error: Exception) -> Action
) : com.weltera.komposable.architecture.Effect<Action> {

    override suspend fun execute(): Action = withContext(dispatcherProvider.io) {
        try {
            organizationsApiClient.inviteMembers(
                organizationId,
                InviteBody(
                    emails = listOf(invitation.value),
                    workspaces = listOf(WorkspaceInviteEntry(admin = false, role = null, workspaceId = workspaceId))
                )
            )
        } catch (e: Exception) {
            // Leaves the block early with the error action, so onSuccess is never called after a
            // failed request.
            return@withContext onError(e)
        }

        // The try expression is the block's value. If building the success action throws, that
        // exception goes to onError instead of escaping execute.
        try {
            onSuccess()
        } catch (e: Exception) {
            onError(e)
        }
    }

    class InviteTeamMemberEffectFactory(
        private val dispatcherProvider: DispatcherProvider,
        private val organizationsApiClient: OrganizationApi
    ) {
        /**
         * The invite to the workspace, addressed by its and its organization's server ids; a
         * workspace or organization the state does not hold ends in onError at once.
         */
        fun <Action> create(
            workspaceId: Workspace.LocalId,
            email: Email,
            workspaces: Map<Workspace.LocalId, Workspace>,
            organizations: Map<Organization.OrganizationLocalId, Organization>,
            onError: (error: Exception) -> Action,
            onSuccess: () -> Action
        ): Effect<Action> {
            val workspace = workspaces[workspaceId]
            // A missing workspace makes let skip and leaves null, so a missing workspace and a
            // missing organization both reach the same fallback, which makes no network call.
            val organization = workspace?.let { organizations[it.organizationId] }
                ?: return object : Effect<Action> {
                    override suspend fun execute(): Action = onError(IllegalStateException("Workspace or organization not found"))
                }
            return InviteTeamMemberEffect(
                email,
                workspace.serverId,
                organization.serverId,
                organizationsApiClient,
                dispatcherProvider,
                onSuccess,
                onError
            )
        }
    }
}
