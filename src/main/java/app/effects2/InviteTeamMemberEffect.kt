package app.effects2

import api.error.OrganizationApi
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.Organization
import app.timeentry2.Workspace
import domain.values.EmailAddress
import kotlinx.coroutines.withContext

/**
 * Sends a team invitation and maps the outcome to a success or error action.
 */
class InviteTeamMemberEffect<Action>(
    private val invitation: EmailAddress.Invitation,
    private val workspaceId: Workspace.ServerId,
    private val organizationId: Organization.ServerId,
    private val organizationsApiClient: OrganizationApi,
    private val dispatcherProvider: DispatcherProvider,
    private val onSuccess: () -> Action,
    private val onError: (error: Exception) -> Action
) : com.weltera.komposable.architecture.Effect<Action> {

    /**
     * Both the API call and building the result action run on the IO dispatcher.
     */
    override suspend fun execute(): Action = withContext(dispatcherProvider.io) {
        try {
            organizationsApiClient.syncSubscription(
                invitation = invitation,
                organizationId = organizationId,
                workspaceId = workspaceId
            )
        } catch (e: Exception) {
            // An API failure returns the error action at once, so onSuccess is never called.
            return@withContext onError(e)
        }

        // An exception thrown while building the success action is also reported through onError
        // instead of escaping the effect.
        try {
            onSuccess()
        } catch (e: Exception) {
            onError(e)
        }
    }

    class InviteTeamMemberEffectFactory(
        private val dispatcherProvider: DispatcherProvider,
        private val organizationsApiClient: OrganizationApi
    )
}
