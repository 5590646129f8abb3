package reportfilters

import app.selection.DateRange
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.User
import app.timeentry2.UserGroup
import com.weltera.api.models.ReportGroupingOption

/**
 * A report query as the reports API takes it: server ids only, the billable filter (null for
 * none), the date range and how the summary is grouped.
 */
data class ReportFilters(
    val dateRange: DateRange,
    val userIds: Set<User.UserServerId>,
    val userGroupIds: Set<UserGroup.UserGroupServerId>,
    val projectIds: Set<Project.ServerId>,
    val clientIds: Set<Client.ClientServerId>,
    val billableRates: Boolean?,
    val grouping: ReportGroupingOption,
)
