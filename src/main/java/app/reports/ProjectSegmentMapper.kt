/*
 * Maps one summary subgroup to a chart segment: its percentage of the total duration, plus project
 * name, color and client name looked up from the given projects and clients, with fallback assets
 * when no project matches.
 */
package app.reports

import app.timeentry2.Client
import app.timeentry2.Project
import com.weltera.api.models.TimeEntriesSummarySubGroup
import java.time.Duration
import reporting.GroupedChartSegment

internal class ProjectSegmentMapper(
    private val assets: ReportAssembler.NeededAssets,
    private val clients: Map<Client.ClientLocalId, Client>
) : (TimeEntriesSummarySubGroup, Long, List<Project>) -> GroupedChartSegment {
    override fun invoke(
        summarySubGroup: TimeEntriesSummarySubGroup, totalDuration: Long, projects: List<Project>
    ): GroupedChartSegment = with(summarySubGroup) {
        // A zero total yields 0 instead of dividing by zero; 900 of 3600 seconds gives 25.
        val value = when (totalDuration) {
            0L -> 0f
            else -> 100 * (seconds.toFloat() / totalDuration)
        }
        val key = (id as Long?).takeIf { it != null }
        val project = projects.find { it.serverId == key?.let(Project::ServerId) }
        val (projectName, color, clientName) = when (project) {
            // No matching project gets the no-project label and color and no client.
            null -> Triple(assets.noProject, assets.noColorHex, null)
            else -> {
                Triple(project.name, project.color, clients[project.clientId]?.name)
            }
        }
        GroupedChartSegment(
            key,
            Duration.ofSeconds(seconds),
            value,
            projectName,
            clientName,
            color
        )
    }
}
