/*
 * Runs only for the initial sync. It fetches the user up to three times, waiting 0, 3 and then 6
 * seconds before each try. It throws UserNotReadyToSyncException if no fetch shows an
 * authorization update time or a default workspace.
 */
package sync.sequence

import api.error.DataApi
import com.weltera.models.domain.SyncReason
import com.weltera.common.feature.exceptions.UserNotReadyToSyncException
import kotlinx.coroutines.delay
import javax.inject.Inject

class CheckForValidUser @Inject constructor(
    private val usersClient: DataApi
) : SuspendAction {

    override suspend fun emit(event: SyncReason) {
        if (event != SyncReason.Initial) return

        repeat(3) { index ->
            delay(3_000L * index)
            val user = usersClient.fetchBatch()
            if (user.lastAuthorizationUpdateAt != null || user.defaultWorkspaceId != null) return
        }
        throw UserNotReadyToSyncException()
    }
}
