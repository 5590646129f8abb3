/*
 * Holds a user's account profile: server id, email, default workspace, sign-in providers, sync
 * status and authorization timestamps, several of them nullable.
 */
package app.timeentry2

import com.weltera.models.validation.Email
import java.time.OffsetDateTime

data class User(
    val id: UserServerId,
    val email: Email,
    val name: String,
    val defaultWorkspaceId: Workspace.LocalId?,
    val timezone: String?,
    val oAuthProviders: List<OAuthProvider>,
    val togglAccountsId: String?,
    val intercomHash: String?,
    val createdAt: OffsetDateTime?,
    val syncStatus: SyncStatus,
    val lastAuthorizationUpdateAt: OffsetDateTime?,
    val currentAuthorizationUpdatedAt: OffsetDateTime?
){
    /**
     * toString prints e.g. "User.ServerId(42)", naming the kind of id along with its value.
     */
    data class UserServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "User.ServerId($value)"
    }
}
