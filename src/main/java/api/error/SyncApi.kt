/*
 * Declares suspending sync calls: a pull taking an optional last-sync value, and a push plus its
 * result lookup, both keyed by request UUID.
 */
package api.error

import com.weltera.api.network.models.sync.PullResponse
import com.weltera.api.network.models.sync.PushBody
import java.util.UUID

interface SyncApi {
    suspend fun fetchPullResponse(lastTimeSyncedForContinuation: Long?): PullResponse

    suspend fun pushChanges(requestId: UUID, pushBody: PushBody)

    suspend fun getPushResponse(requestId: UUID)
}
