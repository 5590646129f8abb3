/*
 * Implements an environment updater that installs a session with a fixed literal ID, a start time
 * at the epoch, and an expiration of 0 ms. Once this is applied, any date after the epoch is past
 * the expiration, so SetIdentityAction's expiry check starts a new session instead of extending
 * this one.
 */
package environment.state

import com.google.protobuf.Timestamp
import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState
import io.heap.core.common.proto.TrackProtos.PageviewInfo
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date
import util.toTimestamp

object InitialStateUpdater : EnvironmentUpdater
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
                setId("Not a real session")
                setTime(Timestamp.newBuilder().toTimestamp(Date(0)))
            }.build()

        environmentBuilder.setSessionInfo(sessionInfo)
        // An expiration of 0 compares below every positive time in milliseconds.
        environmentBuilder.setSessionExpirationDate(0)
    }
}
