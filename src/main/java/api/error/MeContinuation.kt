/*
 * Loads the current user from the workspace-user API and narrows it to a BasicUserInfo holding the
 * user id, default workspace and authorization update time.
 */
package api.error

import app.timeentry2.BasicUserInfo
import com.weltera.api.models.PullApiUser

class MeContinuation(
    private val client: ClientDaoImpl,
) : suspend () -> BasicUserInfo {
    override suspend fun invoke(): BasicUserInfo {
        val currentUser: PullApiUser = client.workspaceUserApi.getCurrentUser()

        return BasicUserInfo(
            userId = currentUser.id,
            defaultWorkspace = currentUser.defaultWorkspaceId,
            authUpdatedAt = currentUser.authorizationUpdatedAt,
        )
    }
}
