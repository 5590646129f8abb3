/*
 * Admin has ordinal zero, so a lower ordinal means more privilege.
 */
package app.timeentry2

/**
 * A user's role in a workspace, from the most to the least privileged.
 */
enum class Role {
    Admin,
    TeamLead,
    ProjectLead,
    User
}
