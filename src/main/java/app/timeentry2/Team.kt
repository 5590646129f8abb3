/*
 * Holds a team's members together with its user groups as two lists.
 */
package app.timeentry2

data class Team(val members: List<TeamMember>, val groups: List<UserGroup>)
