/*
 * Groups users by server id under a name, and its own id prints as "UserGroup.ServerId(n)".
 */
package app.timeentry2

data class UserGroup(
    val id: UserGroupServerId,
    val name: String,
    val userIds: List<User.UserServerId>
){
    data class UserGroupServerId(override val value: Long) : ServerIdentifier {
        override fun toString(): String = "UserGroup.ServerId($value)"
    }
}
