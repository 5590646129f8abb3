package filters

import app.selection.DateRange
import app.timeentry2.Client.ClientLocalId
import app.timeentry2.Client.ClientServerId
import app.timeentry2.Project
import app.timeentry2.ProjectId
import app.timeentry2.UserGroup.UserGroupServerId
import app.timeentry2.UserId
import identifier.Identifier

/**
 * The query a report is generated for.
 */
data class ReportFilter(
    val dateRange: DateRange,
    val users: Set<UserId>,
    val userGroups: Set<UserGroupServerId>,
    val projects: Set<Identifier<Project.ServerId, ProjectId>>,
    val clients: Set<Identifier<ClientServerId, ClientLocalId>>,
    val billable: Boolean?,
    val groupSelectionEntity: GroupSelectionEntity,
)
