/*
 * Maps a summary subgroup to a chart segment, matching its id against the given clients. When no
 * client matches, or the id is null, it uses the assembler's noClient name and noColorHex color; a
 * matched client gets a null color.
 */
package app.reports

import app.timeentry2.Client
import app.timeentry2.Client.ClientServerId
import com.weltera.api.models.TimeEntriesSummarySubGroup
import java.time.Duration
import reporting.GroupedChartSegment

class SummarySubGroupMapper(private val receiver: ReportAssembler) :
    (TimeEntriesSummarySubGroup, Long, List<Client>) -> GroupedChartSegment {
    override fun invoke(
        p1: TimeEntriesSummarySubGroup,
        p2: Long,
        p3: List<Client>,
    ): GroupedChartSegment {
        val duration = p1.seconds
        val client = p1.id?.let(::ClientServerId)?.let { id ->
            p3.find { client -> client.serverId == id }
        }
        return GroupedChartSegment(
            rawId = p1.id,
            trackedTime = Duration.ofSeconds(p1.seconds),
            percentage = if (p2 == 0L) {
                // A zero total would divide by zero, so the percentage is 0.
                0.0f
            } else {
                // For example, 45 s out of 180 s gives 25.0.
                duration.toFloat() / p2.toFloat() * 100
            },
            primaryName = client?.name ?: receiver.assets.noClient,
            secondaryName = null,
            color = if (client == null) receiver.assets.noColorHex else null,
        )
    }
}
