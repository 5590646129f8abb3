package filters

import app.selection.DateRange
import app.timeentry2.Client.ClientServerId
import app.timeentry2.Project
import app.timeentry2.User.UserServerId
import app.timeentry2.UserGroup.UserGroupServerId

/**
 * The report filters saved per workspace, by server ids.
 */
data class ReportsFilters(
    val dateRange: DateRange,
    val users: Set<UserServerId>,
    val userGroups: Set<UserGroupServerId>,
    val projects: Set<Project.ServerId>,
    val clients: Set<ClientServerId>,
    val billable: Boolean?,
    val groupSelectionEntity: GroupSelectionEntity,
)
