/*
 * Describes one workspace member with contact details, activity status and group memberships.
 */
package app.timeentry2

/**
 * A member of a workspace, keyed by the user's server id; groupIds lists the user groups the
 * member belongs to.
 */
data class TeamMember(
    val userId: UserId,
    val name: String,
    val email: String,
    val activeStatus: ActiveStatus,
    val groupIds: List<UserGroup.UserGroupServerId>,
) {
    /**
     * A member is in exactly one of these states at a time.
     */
    enum class ActiveStatus {
        Active,
        Inactive,
        Invited,
    }
}
