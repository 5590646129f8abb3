/*
 * Implements the updater used when a session starts. It gives the environment a new session with a
 * generated ID and the start date, and copies the current application info from DeviceInfoSource.
 * It then opens a new pageview with its own generated ID at the same date. The unattributed
 * pageview receives that pageview's fields, so both describe the same pageview.
 */
package environment.state

import com.google.protobuf.Timestamp
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date
import app.heap.DeviceInfoSource
import util.SessionIdGenerator
import util.toTimestamp

internal class SessionStartUpdater(
    private val infoBuilder: DeviceInfoSource,
    private val date: Date,
) : EnvironmentUpdater
{
    override fun invoke(
        environmentBuilder: EnvironmentState.Builder,
        lastPageviewInfoBuilder: PageviewInfo.Builder,
        unattributedPageviewInfoBuilder: PageviewInfo.Builder
    )
    {
        val sessionInfo =
            SessionInfo.newBuilder().apply()
            {
                setId(SessionIdGenerator.generate())
                setTime(Timestamp.newBuilder().toTimestamp(date))
            }.build()

        environmentBuilder.setSessionInfo(sessionInfo)

        // startSession compares this value with the one captured beforehand to decide whether the
        // version changed.
        environmentBuilder.setApplicationInfo(infoBuilder.applicationInfo)

        lastPageviewInfoBuilder.apply()
        {
            setId(SessionIdGenerator.generate())
            setTime(Timestamp.newBuilder().toTimestamp(date))
        }

        // mergeFrom replaces the fields set in the new pageview, while fields it leaves unset keep
        // their old values in the unattributed builder.
        unattributedPageviewInfoBuilder.mergeFrom(lastPageviewInfoBuilder.build())
    }
}
