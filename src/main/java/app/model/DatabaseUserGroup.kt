/*
 * Immutable value record of a workspace user group, with members held as a set of user ids.
 */
package app.model

import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.Workspace

data class DatabaseUserGroup(
        val userGroupId: UserGroup.ServerId,
        val workspaceId: Workspace.Id,
        val name: String,
        val userIds: Set<User.Id>
)
