/*
 * Immutable value carrying a user's server id, default workspace and authorization timestamp.
 */
package app.timeentry2

import java.time.OffsetDateTime

data class BasicUserInfo(
    val id: User.UserServerId,
    val defaultWorkspaceId: Workspace.ServerId?,
    val lastAuthorizationUpdateAt: OffsetDateTime?,
)
