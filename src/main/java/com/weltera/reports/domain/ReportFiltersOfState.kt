/*
 * Turns the screen's local selection into the filter set the reports API takes. Members and groups
 * pass as chosen, selected projects and clients become server ids, the billable choice passes
 * through, and the grouping is mapped. LoadReportsEffect builds this once per load and uses it for
 * both requests.
 */
package com.weltera.reports.domain

import app.reports2.ReportsState
import app.selection.DateRange
import com.weltera.api.models.ReportGroupingOption
import filters.GroupSelectionEntity
import identifier.Identifier
import reportfilters.ReportFilters

/**
 * The screen's filters for the given range with server ids, as the reports API takes them; a
 * selected project or client that has no server id yet is left out.
 */
internal fun ReportsState.reportFilters(dateRange: DateRange): ReportFilters =
    ReportFilters(
        dateRange = dateRange,
        userIds = localState.selectedMembers,
        userGroupIds = localState.selectedGroups,
        projectIds = localState.selectedProjects.mapNotNull {
            // A remote id already is the server id, and a local id is looked up in the state; an
            // unknown one gives null, which mapNotNull skips. toSet keeps one copy when two
            // selections reach the same server id. Clients below follow the same rule.
            when (it) {
                is Identifier.Remote -> it.value
                is Identifier.Local -> projects[it.value]?.serverId
            }
        }.toSet(),
        clientIds = localState.selectedClients.mapNotNull {
            when (it) {
                is Identifier.Remote -> it.value
                is Identifier.Local -> clients[it.value]?.serverId
            }
        }.toSet(),
        billableRates = localState.billable,
        grouping = when (localState.groupSelectionEntity) {
            // The when is an expression, so a new GroupSelectionEntity case fails to compile here
            // until it is given a ReportGroupingOption.
            GroupSelectionEntity.Project -> ReportGroupingOption.Project
        }
    )
