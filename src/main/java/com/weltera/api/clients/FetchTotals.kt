package com.weltera.api.clients

import com.weltera.api.exceptions.ReportsRangeTooLongException
import com.weltera.api.network.models.reports.TotalsBody
import com.weltera.api.network.models.reports.TotalsResponse
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.OffsetDateTime

internal suspend fun ErrorHandlingProxyClient.fetchTotals(
    endDate: OffsetDateTime?,
    startDate: OffsetDateTime,
    userId: User.UserServerId,
    workspaceId: Workspace.ServerId
): TotalsResponse {
    // Ranges longer than 365 days are rejected before calling the API
    val limitInDays = 365L
    // With a null endDate the check never fires. Example: endDate Dec 31 minus 365 days is before
    // a Jan 1 start, so it passes.
    if (endDate?.minusDays(limitInDays)?.let { it > startDate } == true) {
        throw ReportsRangeTooLongException()
    }

    // Totals are always requested for this single user only.
    val totalsBody = TotalsBody(
        startDate = startDate,
        endDate = endDate,
        userIds = listOf(userId),
        groupIds = emptyList(),
        projectIds = emptyList(),
        clientIds = emptyList(),
        billable = null,
        withGraph = true
    )
    return reportsApi.totals(workspaceId, totalsBody)
}
